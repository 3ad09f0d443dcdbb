/*
 * Store configuration lookups, store analytics events and the three store controllers. Each
 * controller passes its host, billing manager and adapter to DirectStoreController and answers the
 * updateItems and updateSections callbacks. The activity and fragment controllers cast hostContext
 * back to their host type and forward purchases and products to it, while the settings controller
 * drops both. setupStore is reached through initialize or load.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.objects.StoreConfigItem
import co.solvaza.library.views.base.CommonBaseActivity
import co.solvaza.library.views.directStore.CommonDirectStoreActivity
import co.solvaza.psremote.ui.store.BaseDirectStoreFragment
import com.android.billingclient.api.Purchase

/** Picks stores out of the store configs JSON. */
object StoreConfigParser {
    fun getStores(json: String): List<StoreConfigItem> = StoreConfigItem.parseList(json)

    /** The direct store ("direct"). */
    fun getMainStore(json: String): StoreConfigItem? =
        getStores(json).firstOrNull { it.type == StoreConfigItem.TYPE_DIRECT_STORE }

    /** The plain store ("store"). */
    fun getDSStore(json: String): StoreConfigItem? =
        getStores(json).firstOrNull { it.type == StoreConfigItem.TYPE_STORE }

    fun parse(json: String): StoreConfigItem? = StoreConfigItem.parse(json)
}

/**
 * The status goes out as its name string in the load summary event, whose keys total_shown and
 * total_products carry totalIapPurchaseGen and totalSubscribedItems.
 */
enum class LoadStatus { SUCCESS, EMPTY, FAIL }

/** How far a store got in listing its configured products. */
class StoreLoadSummary(
    val numOfItems: Int,
    val totalItems: Int,
    val totalIapPurchaseGen: Int,
    val totalSubscribedItems: Int,
    val status: LoadStatus,
    val dsCondition: String
) : AnalyticsEvent(
    "ds_load_products",
    mapOf(
        "num_of_items" to numOfItems,
        "total_items" to totalItems,
        "total_shown" to totalIapPurchaseGen,
        "total_products" to totalSubscribedItems,
        "status" to status.name,
        "ds_condition" to dsCondition
    )
)

/** A store screen opened under a condition. */
class FragmentCreatedEvent(val dsCondition: String, val extraInfo: Map<*, *>?) :
    AnalyticsEvent("ds_show", mapOf("ds_condition" to dsCondition) + stringMap(extraInfo)) {
    /**
     * Sends this event on demand; its parameters were fixed when it was constructed.
     */
    fun track() = trackEvent()
    override fun toString() = "FragmentCreatedEvent($dsCondition, $extraInfo)"
}

/** A store screen closed. */
class FragmentDestroyedEvent(val dsCondition: String, val extraInfo: Map<*, *>?) :
    AnalyticsEvent("ds_close", mapOf("ds_condition" to dsCondition) + stringMap(extraInfo)) {
    fun track() = trackEvent()
    override fun toString() = "FragmentDestroyedEvent($dsCondition, $extraInfo)"
}

/** A store opened as the app started. */
class AppLaunchedEvent(val launchedAtStart: Boolean) :
    AnalyticsEvent("ds_at_launch", mapOf("launched_at_start" to launchedAtStart))

/**
 * A null map gives no entries, keys become strings and null values become "": {1: null} turns into
 * {"1": ""}. The callers add this on the right of mapOf, so an extraInfo key "ds_condition"
 * replaces the given condition.
 */
private fun stringMap(map: Map<*, *>?): Map<String, Any> =
    map.orEmpty().entries.associate { it.key.toString() to (it.value ?: "") }

/**
 * The controller of a store activity: it lists the activity's products into its adapter and
 * reports the products and the owned purchases back to the activity.
 */
class DirectStoreScreenTracker(
    activity: CommonDirectStoreActivity<*>,
    adapter: BaseAdapter,
    manager: BillingClientManager,
    enabled: Boolean,
    storeType: String,
    rcView: RecyclerView?,
    pageName: String,
    dsName: String,
    isAtStartUp: Boolean,
    dsCondition: String,
    eventInfo: Map<Any, Any>
) : DirectStoreController(
    activity, manager, adapter, enabled, storeType, rcView, pageName, dsName, isAtStartUp, dsCondition,
    eventInfo.entries.associate { it.key.toString() to it.value.toString() }
) {
    /** The load summary, sent when the store closes. */
    val launchEvent: AnalyticsEvent? get() = listener

    // Both ids go straight to setupStore, in this order.
    fun initialize(primaryAdId: String, secondaryAdId: String) = setupStore(primaryAdId, secondaryAdId)

    // The cast assumes the host is a CommonDirectStoreActivity; a host of any other type throws
    // ClassCastException.
    override fun updateItems(list: List<Purchase>) = (hostContext as CommonDirectStoreActivity<*>).onItemsLoaded(list)

    // Both lists are copied into new ArrayLists, so the activity's lists are its own.
    override fun updateSections(list: List<SkuInfo>, list2: List<SkuInfo>) =
        (hostContext as CommonDirectStoreActivity<*>).onProductsLoaded(ArrayList(list), ArrayList(list2))
}

/** The controller of a store fragment; it reports back to the fragment as the activity one does. */
class DirectStoreManager(
    fragment: BaseDirectStoreFragment<*>,
    manager: BillingClientManager,
    adapter: BaseAdapter,
    rcView: RecyclerView?,
    pageName: String,
    dsName: String,
    dsCondition: String
) : DirectStoreController(fragment, manager, adapter, rcView, pageName, dsName, dsCondition) {

    /**
     * Same as the activity controller, except that the host must be a BaseDirectStoreFragment.
     */
    override fun updateItems(list: List<Purchase>) =
        (hostContext as BaseDirectStoreFragment<*>).onPurchasesUpdated(list)

    /**
     * Copies the lists, as the activity controller does, before handing them to the fragment.
     */
    override fun updateSections(list: List<SkuInfo>, list2: List<SkuInfo>) =
        (hostContext as BaseDirectStoreFragment<*>).onSkuDetailsUpdated(ArrayList(list), ArrayList(list2))
}

/**
 * The controller of the store in settings: it lists the settings store's products into its
 * adapter; the page stays as it is whatever is owned.
 */
class SettingStoreController(
    activity: CommonBaseActivity<*>,
    manager: BillingClientManager,
    adapter: BaseAdapter,
    rcView: RecyclerView?,
    trackingExtraInfo: Map<String, String>
) : DirectStoreController(activity, manager, adapter, rcView, trackingExtraInfo) {

    /**
     * Both configs go straight to setupStore, in this order.
     */
    fun load(storeConfig: String, itemConfig: String) = setupStore(storeConfig, itemConfig)

    /**
     * Empty, so owned purchases never change the settings page.
     */
    override fun updateItems(list: List<Purchase>) {}

    /**
     * Empty as well: nothing is forwarded when products load.
     */
    override fun updateSections(list: List<SkuInfo>, list2: List<SkuInfo>) {}
}
