/*
 * Connects a billing manager to a store list shown in a RecyclerView. One of three constructors
 * fixes the host, adapter and page labels, plus a network label read once from the connectivity
 * service. setupStore then observes product and purchase state, makes a product tap start a
 * purchase, and attaches the adapter. Subclasses receive the loaded data through updateItems and
 * updateSections. The host must also be a LifecycleOwner, since both observers are bound to it.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.objects.StoreConfigItem
import co.solvaza.library.views.base.CommonBaseActivity
import co.solvaza.psremote.ui.store.BaseDirectStoreFragment
import com.android.billingclient.api.Purchase

abstract class DirectStoreController {
    var storeConfig: String = ""
    var itemConfig: String = ""
    var listener: StoreLoadSummary? = null
    var items: List<Any> = emptyList()
    /**
     * The activity or fragment passed in; setupStore casts it to LifecycleOwner to bind its
     * observers.
     */
    val hostContext: Any
    /**
     * For a fragment host this comes from requireActivity(), so the fragment must already be
     * attached when the controller is built.
     */
    val activity: FragmentActivity
    val billingManager: BillingClientManager
    val adapter: BaseAdapter
    /**
     * Only the third constructor can make this true; setupStore copies it into the adapter.
     */
    val enabled: Boolean
    val isDirectStore: Boolean
    val recyclerView: RecyclerView?
    val pageName: String
    val dsName: String
    val dsCondition: String
    /**
     * Only the third constructor overwrites this default, so the other two keep TYPE_DIRECT_STORE
     * even when isDirectStore is false.
     */
    var storeType: String = StoreConfigItem.TYPE_DIRECT_STORE
    /**
     * Computed once at construction, so a later network change leaves this label as it was.
     */
    val networkType: String
    val trackingExtraInfo: Map<String, String>?

    constructor(
        activity: CommonBaseActivity<*>,
        billingClientManager: BillingClientManager,
        directStoreAdapter: BaseAdapter,
        recyclerView: RecyclerView?,
        trackingExtraInfo: Map<String, String>,
    ) {
        this.hostContext = activity
        this.activity = activity
        this.billingManager = billingClientManager
        this.adapter = directStoreAdapter
        // The settings-screen variant is never enabled and never a direct store, and it uses fixed
        // page labels.
        this.enabled = false
        this.isDirectStore = false
        this.recyclerView = recyclerView
        this.pageName = "FragmentStoreInSettingBinding"
        this.dsName = ""
        this.dsCondition = "Setting"
        // 1 = Wi-Fi, 2 = mobile network, 0 = no active network
        var type = 0
        val connectivityManager: ConnectivityManager? = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // A null manager or no active network leaves type at 0. Any network type other than Wi-Fi
        // or 0 also stays 0, so an Ethernet connection ends up labeled "Not connected".
        connectivityManager?.activeNetworkInfo?.let {
            if (it.type == ConnectivityManager.TYPE_WIFI) {
                type = 1
            } else if (it.type == 0) {
                type = 2
            }
        }
        // Example: an active Wi-Fi network sets type to 1 and produces the label "Wifi".
        this.networkType = if (type == 1) "Wifi" else if (type == 2) "Mobile network" else "Not connected"
        this.trackingExtraInfo = trackingExtraInfo
    }

    constructor(
        fragment: BaseDirectStoreFragment<*>,
        billingClientManager: BillingClientManager,
        directStoreAdapter: BaseAdapter,
        recyclerView: RecyclerView?,
        pageName: String,
        dsName: String,
        dsCondition: String,
    ) {
        this.hostContext = fragment
        this.activity = fragment.requireActivity()
        this.billingManager = billingClientManager
        this.adapter = directStoreAdapter
        this.enabled = false
        // The fragment variant always marks the store as direct and carries no tracking extras.
        this.isDirectStore = true
        this.recyclerView = recyclerView
        this.pageName = pageName
        this.dsName = dsName
        this.dsCondition = dsCondition
        var type = 0
        val connectivityManager: ConnectivityManager? = fragment.requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        connectivityManager?.activeNetworkInfo?.let {
            if (it.type == ConnectivityManager.TYPE_WIFI) {
                type = 1
            } else if (it.type == 0) {
                type = 2
            }
        }
        this.networkType = if (type == 1) "Wifi" else if (type == 2) "Mobile network" else "Not connected"
        this.trackingExtraInfo = null
    }

    constructor(
        activity: AppCompatActivity,
        billingClientManager: BillingClientManager,
        directStoreAdapter: BaseAdapter,
        enabled: Boolean,
        dsType: String,
        recyclerView: RecyclerView?,
        pageName: String,
        dsName: String,
        showViewAll: Boolean,
        dsCondition: String,
        trackingExtraInfo: Map<String, String>,
    ) {
        this.hostContext = activity
        this.activity = activity
        this.billingManager = billingClientManager
        this.adapter = directStoreAdapter
        this.enabled = enabled
        this.recyclerView = recyclerView
        this.pageName = pageName
        this.dsName = dsName
        this.dsCondition = dsCondition
        var type = 0
        val connectivityManager: ConnectivityManager? = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        connectivityManager?.activeNetworkInfo?.let {
            if (it.type == ConnectivityManager.TYPE_WIFI) {
                type = 1
            } else if (it.type == 0) {
                type = 2
            }
        }
        this.networkType = if (type == 1) "Wifi" else if (type == 2) "Mobile network" else "Not connected"
        this.trackingExtraInfo = trackingExtraInfo
        // Example: a dsType equal to TYPE_DIRECT_STORE makes isDirectStore true. Any other string
        // makes it false, and storeType keeps that string.
        this.isDirectStore = dsType == StoreConfigItem.TYPE_DIRECT_STORE
        this.storeType = dsType
    }

    /**
     * Both observers are registered before the list is touched. If the LifecycleOwner cast throws,
     * none of the wiring happens and no adapter is attached to the RecyclerView.
     */
    fun setupStore(storeConfig: String, itemConfig: String) {
        val adapter = this.adapter
        val billingClientManager = this.billingManager
        try {
            val productsState = billingClientManager.productsState
            // hostContext must also be a LifecycleOwner, or the cast throws and the catch below
            // reports it.
            val lifecycleOwner = this.hostContext as LifecycleOwner
            // Tag 1 loads from product updates, tag 0 from purchase updates; both observers live
            // as long as the host's lifecycle.
            val productLoader = StoreProductLoader(this, storeConfig, itemConfig, 1)
            // Each emission runs the same loader instance again with the new value.
            productsState.observe(lifecycleOwner) { productLoader.invoke(it) }
            val purchasesState = billingClientManager.purchasesState
            val purchaseLoader = StoreProductLoader(this, storeConfig, itemConfig, 0)
            purchasesState.observe(lifecycleOwner) { purchaseLoader.invoke(it) }
            // A tapped product is bought at once.
            adapter.itemCallback = { billingClientManager.launchPurchase(activity, it.sku, null) }
            val recyclerView = this.recyclerView
            if (recyclerView != null) {
                // An existing layout manager is kept. Only a missing one is replaced with a
                // vertical (orientation 1), non-reversed LinearLayoutManager.
                var layoutManager = recyclerView.layoutManager
                if (layoutManager == null) {
                    layoutManager = LinearLayoutManager(recyclerView.context, 1, false)
                }
                recyclerView.layoutManager = layoutManager
                // The enabled flag is copied into the adapter before the adapter is attached to
                // the list.
                adapter.enabled = this.enabled
                recyclerView.adapter = adapter
            }
        } catch (e: Exception) {
            // Failures are reported instead of crashing the screen
            e.fillInStackTrace()
            // Only the message goes into the new RuntimeException, so the reported trace starts
            // here rather than at the original failure.
            BrowserUtils.reportError(RuntimeException(e.message))
        }
    }

    /** The owned purchases. */
    abstract fun updateItems(list: List<Purchase>)

    /** All listed products, and the ones the store shows in its order. */
    abstract fun updateSections(list: List<SkuInfo>, list2: List<SkuInfo>)
}
