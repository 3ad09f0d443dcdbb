/*
 * Wraps one BillingClient for the whole app. Building the manager starts the connection. Once
 * setup succeeds, product details and owned purchases are queried for both subscription and
 * one-time types. verifyPurchases keeps only the purchased items the BillingVerifier confirms,
 * acknowledges new ones, and calls notifyPurchases to publish the owned list, the premium flag and
 * each product's purchases. Many property names are aliases of the same LiveData objects, so an
 * observer of any alias sees every update. setVerifier must be called before purchase results
 * arrive, or every purchase is dropped.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.util.Log
import androidx.lifecycle.MutableLiveData
import co.solvaza.library.objects.StoreConfigItem
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import com.android.billingclient.api.BillingResult as PlayBillingResult

/**
 * The app's one link to Play Billing. It lists the configured products, keeps the owned
 * purchases and tells every screen whether the user is premium. A purchase counts only once the
 * verifier's backend has confirmed it; with no store on the device the client never connects and
 * the user stays unpaid.
 */
class BillingClientManager(
    context: Context,
    productIds: List<String>
) : PurchasesUpdatedListener, BillingClientStateListener {

    val tag = "BillingClientManager"

    /**
     * Narrowed to the application context so the manager holds no activity; the cast assumes that
     * context is an Application.
     */
    val application: Application = context.applicationContext as Application

    val context: Context get() = application

    val packageName: String get() = application.packageName

    var isBlockRefreshTokenTimes: Boolean = false

    var enabledFlag: Boolean = false

    var subExtra: ArrayList<StoreConfigItem> = ArrayList()

    /**
     * Replaced by getInAppList and read again each time queryProducts runs.
     */
    private var productIds: List<String> = productIds

    private var verifier: BillingVerifier? = null

    /**
     * Null until setVerifier has been called.
     */
    val backendClient: BackendClient? get() = verifier?.backendClient

    /**
     * SupervisorJob stops one failed coroutine from cancelling the others. Dispatchers.Main starts
     * verification on the main thread, where publish sets values directly.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** Products billing returned for the configured ids. */
    val productDetailsList = MutableLiveData<List<ProductSku>>(emptyList())
    /**
     * skuDetails and productsState return the productDetailsList object itself, not a copy.
     */
    val skuDetails: MutableLiveData<List<ProductSku>> get() = productDetailsList
    val productsState: MutableLiveData<List<ProductSku>> get() = productDetailsList

    /** Verified, owned purchases. */
    val purchaseList = MutableLiveData<List<Purchase>>(emptyList())
    val purchases: MutableLiveData<List<Purchase>> get() = purchaseList
    val purchasesState: MutableLiveData<List<Purchase>> get() = purchaseList

    /** Products in the older SkuDetails form; billing 7 lists none. */
    val skuList = MutableLiveData<List<SkuState>>(emptyList())

    /** True while a verified purchase is owned. */
    val premiumState = MutableLiveData(false)
    val purchaseState: MutableLiveData<Boolean> get() = premiumState
    val purchaseLiveData: MutableLiveData<Boolean> get() = premiumState
    val subscribeState: MutableLiveData<Boolean> get() = premiumState

    private val appPreferences = AppPreferences(application)

    /** A verified purchase, or the free version while it lasts. */
    val isPremium: Boolean get() = isPurchased || appPreferences.isFreeVersion

    /** A verified purchase only. */
    val isPurchased: Boolean get() = premiumState.value == true
    /**
     * These aliases follow isPremium, which includes the free version, rather than isPurchased;
     * isNonPurchased is the negation.
     */
    val isPremiumUser: Boolean get() = isPremium
    val isSubscribed: Boolean get() = isPremium
    val isUserSubscribed: Boolean get() = isPremium
    val isNonPurchased: Boolean get() = !isPremium

    /**
     * The manager is its own purchase listener, so finished purchase flows come back to
     * onPurchasesUpdated. Pending one-time purchases are allowed, and verifyPurchases drops them
     * until they become PURCHASED.
     */
    private val billingClient: BillingClient = BillingClient.newBuilder(application)
        .setListener(this)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    /**
     * Kotlin runs property initialisers and init blocks in the order they are written, so this
     * block must stay below billingClient or connect would find it unset.
     */
    init {
        connect()
    }

    /**
     * Off the main thread, postValue only queues the value, so it shows up once the main thread
     * runs it.
     */
    private fun <V> publish(state: MutableLiveData<V>, value: V) {
        // Set at once on the main thread, so a reader right after sees the new value.
        if (Looper.myLooper() == Looper.getMainLooper()) state.value = value else state.postValue(value)
    }

    private fun connect() {
        // Skips startConnection while the client is ready or still connecting, so repeated calls
        // do not start a second connection.
        if (!billingClient.isReady && billingClient.connectionState != BillingClient.ConnectionState.CONNECTING) {
            billingClient.startConnection(this)
        }
    }

    override fun onBillingSetupFinished(billingResult: PlayBillingResult) {
        Log.d(tag, "onBillingSetupFinished: ${billingResult.responseCode} ${billingResult.debugMessage}")
        // Without a store the setup fails and the user stays unpaid.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // Both queries start at once. Product details take their purchases from purchaseList
            // as it is at that moment, and notifyPurchases later rewrites them from the verified
            // set.
            queryProducts()
            queryPurchases()
        }
    }

    override fun onBillingServiceDisconnected() {
        // Nothing reconnects here; the next getInAppList or purchase launch calls connect.
        Log.d(tag, "onBillingServiceDisconnected")
    }

    fun setVerifier(verifier: BillingVerifier) {
        this.verifier = verifier
    }

    /** Sets the product ids to list and asks billing for them. */
    fun getInAppList(ids: List<String>) {
        productIds = ids
        // When the client is not ready, the new ids are used by the query that
        // onBillingSetupFinished starts after connecting.
        if (billingClient.isReady) queryProducts() else connect()
    }

    fun applyItems(ids: List<String>) = getInAppList(ids)

    private fun queryProducts() {
        // Every id is queried as both SUBS and INAPP and the results are merged. For example, ids
        // [monthly, lifetime] can return monthly from the SUBS query and lifetime from the INAPP
        // query.
        val found = ArrayList<ProductSku>()
        val types = listOf(BillingClient.ProductType.SUBS, BillingClient.ProductType.INAPP)
        var pending = types.size
        for (type in types) {
            val products = productIds.map {
                QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(type).build()
            }
            // With no ids the method returns before any query, and productDetailsList stays as it
            // was.
            if (products.isEmpty()) return
            val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
            billingClient.queryProductDetailsAsync(params) { result, list ->
                synchronized(found) {
                    // Callbacks may arrive on another thread, so the merged list and the countdown
                    // change only under the lock on found.
                    if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                        found.addAll(list.map { ProductSku(it, purchaseList.value?.filter { p -> p.products.contains(it.productId) }) })
                    }
                    // pending starts at 2, and the list is posted only after both callbacks have
                    // run. A failed query adds nothing but still counts down, so the other type's
                    // products are posted alone. The list order follows the order the callbacks
                    // arrive.
                    pending--
                    if (pending == 0) productDetailsList.postValue(ArrayList(found))
                }
            }
        }
    }

    private fun queryPurchases() {
        // Uses the same two-type countdown. If one type's query fails, its purchases are missing
        // from owned, and because notifyPurchases replaces the whole set they drop out of
        // purchaseList until the next query.
        val owned = ArrayList<Purchase>()
        val types = listOf(BillingClient.ProductType.SUBS, BillingClient.ProductType.INAPP)
        var pending = types.size
        for (type in types) {
            billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(type).build()
            ) { result, list ->
                synchronized(owned) {
                    if (result.responseCode == BillingClient.BillingResponseCode.OK) owned.addAll(list)
                    pending--
                    if (pending == 0) verifyPurchases(owned)
                }
            }
        }
    }

    override fun onPurchasesUpdated(billingResult: PlayBillingResult, purchases: MutableList<Purchase>?) {
        Log.d(tag, "onPurchasesUpdated: ${billingResult.responseCode} ${billingResult.debugMessage}")
        // Only an OK code with a list goes on; a cancelled flow or an error leaves the published
        // state unchanged.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            verifyPurchases(purchases)
        }
    }

    /**
     * Only purchased (not pending) items whose order the backend confirms are kept; the others
     * are dropped, so an unconfirmed purchase never turns premium on.
     */
    private fun verifyPurchases(purchases: List<Purchase>) {
        // PENDING purchases are filtered out before verification.
        val purchased = purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        scope.launch {
            // With no verifier set, the check is false for every purchase.
            val verified = purchased.filter { p ->
                verifier?.verify(p) == true
            }
            // Only confirmed purchases that are not yet acknowledged get acknowledged, so no
            // purchase in this list is acknowledged twice.
            verified.filter { !it.isAcknowledged }.forEach { acknowledge(it) }
            notifyPurchases(verified, true)
        }
    }

    /**
     * The result is only logged; nothing is retried from here.
     */
    private fun acknowledge(purchase: Purchase) {
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        billingClient.acknowledgePurchase(params) { result ->
            Log.d(tag, "acknowledgePurchase: ${result.responseCode} ${result.debugMessage}")
        }
    }

    /**
     * Publishes the owned purchases and the premium flag. The list is the whole set of verified
     * purchases, so an empty or null list turns premium off.
     */
    fun notifyPurchases(purchases: List<Purchase>?, verified: Boolean) {
        // For example, notifyPurchases(listOf(p), false) publishes an empty list and premium
        // false, while passing true publishes [p] and true.
        val owned = if (verified) purchases.orEmpty() else emptyList()
        publish(purchaseList, owned)
        publish(premiumState, owned.isNotEmpty())
        val details = productDetailsList.value
        // Product details are republished only when some exist. Each is copied with the owned
        // purchases that list its productId, and the details themselves stay the same.
        if (!details.isNullOrEmpty()) {
            publish(productDetailsList, details.map { d ->
                d.copy(purchases = owned.filter { it.products.contains(d.productDetails.productId) })
            })
        }
    }

    /**
     * A null id is never purchased. Otherwise any owned purchase that lists the id counts,
     * including one that covers several products.
     */
    fun isItemPurchased(productId: String?): Boolean =
        productId != null && purchaseList.value.orEmpty().any { it.products.contains(productId) }

    /** Starts the purchase of a product; a subscription replaces oldSku's purchase when given. */
    fun launchPurchase(activity: Activity, sku: ProductSku, oldSku: String?): PlayBillingResult {
        // The purchase outcome arrives later at onPurchasesUpdated; the returned result only says
        // whether the flow could start.
        val details = sku.productDetails
        val builder = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
        // A subscription needs an offer token: the first offer's, which carries any trial.
        details.subscriptionOfferDetails?.firstOrNull()?.let { builder.setOfferToken(it.offerToken) }
        val flow = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(builder.build()))
        // oldSku is matched against the owned purchases. When none contains it, the flow runs as a
        // new purchase without update parameters.
        oldSku?.let { old ->
            purchaseList.value.orEmpty().firstOrNull { it.products.contains(old) }?.let {
                flow.setSubscriptionUpdateParams(
                    BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                        .setOldPurchaseToken(it.purchaseToken)
                        .build()
                )
            }
        }
        return launch(activity, flow.build())
    }

    fun purchase(activity: Activity, sku: ProductSku, oldSku: String?): PlayBillingResult =
        launchPurchase(activity, sku, oldSku)

    /** Starts the purchase of a product in the older SkuDetails form. */
    fun launchBillingFlow(activity: Activity, sku: SkuState, oldSku: String?): PlayBillingResult {
        // A ProductSku with the same id is preferred, so the product-details flow with its offer
        // token is used. The SkuDetails form runs only when there is no match, and then oldSku is
        // not used.
        val match = productDetailsList.value.orEmpty().firstOrNull { it.productDetails.productId == sku.skuDetails.sku }
        return if (match != null) launchPurchase(activity, match, oldSku)
        else launch(activity, BillingFlowParams.newBuilder().setSkuDetails(sku.skuDetails).build())
    }

    private fun launch(activity: Activity, params: BillingFlowParams): PlayBillingResult {
        // connect starts the connection in the background and does not wait for it.
        // launchBillingFlow runs right away, and its result says whether the flow started.
        if (!billingClient.isReady) connect()
        val result = billingClient.launchBillingFlow(activity, params)
        Log.d(tag, "launchBillingFlow: ${result.responseCode} ${result.debugMessage}")
        return result
    }

    /** Reports that a store screen opened. */
    fun trackEvent(
        sourceName: String,
        sourceType: String,
        dsCondition: String,
        dsName: String,
        extraInfo: Map<String, String>
    ) {
        // Only written to the log.
        Log.d(tag, "store shown: $sourceName $sourceType $dsCondition $dsName $extraInfo")
    }

    /** Home's store icon: the direct store picked for the day. */
    fun openCodeStore(activity: Activity) {
        // Premium users, including those on the free version, never get the store.
        if (isPremium) return
        Navigator.showDsCondition(activity, "HomeStoreIcon", false, true, TimeManager(appPreferences).currentDsDay(), emptyMap())
    }

    /** Home's gift: the lucky offer. */
    fun openInsurancePage(activity: Activity) {
        if (isPremium) return
        // The activity is named by a class-name string, so if that class is renamed, startActivity
        // throws ActivityNotFoundException at runtime.
        activity.startActivity(
            Intent().setClassName(activity, "co.solvaza.psremote.ui.store.DirectStoreLuckyActivity").putExtra("KEY_DS_CONDITION", "HomeGift")
        )
    }
}
