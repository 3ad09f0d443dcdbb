/*
 * Base activity for view-bound store screens. In onCreate it enqueues a network-constrained reload
 * job, reads launch, auto-show, condition and extra-info values from the intent, and tracks a
 * created event when a condition is present. If the subclass returns a store config, it builds a
 * DirectStoreScreenTracker from that config, the billing manager, the store type and the recycler
 * view, then initializes it with the two config strings. onDestroy tracks a destroyed event and
 * any launch event the tracker holds, then calls super.
 */
package co.solvaza.library.views.directStore

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.library.objects.StoreConfigItem
import co.solvaza.library.views.base.CommonBaseActivity
import co.solvaza.library.worker.ServiceWorker
import unnamed.RemoteConfig
import androidx.viewbinding.ViewBinding
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import co.solvaza.library.objects.SkuInfo
import unnamed.AppLaunchedEvent
import unnamed.BaseAdapter
import unnamed.BrowserUtils
import unnamed.DirectStoreScreenTracker
import unnamed.trackEvent
import unnamed.FragmentCreatedEvent
import unnamed.FragmentDestroyedEvent

abstract class CommonDirectStoreActivity<T : ViewBinding>(
    clazz: Class<*>
) : CommonBaseActivity<T>(clazz) {

    /**
     * Copied from the intent's extra-info value and passed unchanged to both lifecycle events and
     * to the tracker as event info.
     */
    private var extraInfo: Map<Any, Any> = mapOf()

    private var isAutoShow: Boolean = false

    /**
     * Null when the intent has no condition; then neither lifecycle event is tracked, and the
     * tracker receives an empty string.
     */
    private var dsCondition: String? = null

    /**
     * Stays null when getStoreConfig returns null, so no tracker is initialized and onDestroy has
     * no launch event to track.
     */
    private var adapter: DirectStoreScreenTracker? = null

    private var launchedAtStart: Boolean? = null

    /**
     * Returning null skips the whole tracker setup in onCreate.
     */
    abstract fun getStoreConfig(): BaseAdapter?

    /** The store configs JSON the products are picked from. */
    open fun getPrimaryAdId(): String = RemoteConfig.storeConfigsV3.second

    /** The IAP items JSON that names and describes the products. */
    open fun getSecondaryAdId(): String = RemoteConfig.iapItemConfigs.second

    /**
     * Nested scrolling is switched off on the returned view before it reaches the tracker; null is
     * passed through as is.
     */
    abstract fun getRecyclerView(): RecyclerView?

    open fun getStoreType() = StoreConfigItem.TYPE_DIRECT_STORE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Schedule the data reload worker, to run once a network connection is available
        val requestBuilder = OneTimeWorkRequest.Builder(ServiceWorker::class.java)
        requestBuilder.setConstraints(
            Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        )
        val request = requestBuilder.build()
        val scheduler = WorkManager.getInstance(this)
        // Every store screen enqueues under this one fixed name, so all of them target the same
        // work entry. Policy 1 (KEEP) leaves one already pending in place.
        scheduler.beginUniqueWork("RELOAD_DATA_SERVICE", ExistingWorkPolicy.KEEP, request).enqueue()
        // A missing extra reads as false, so the launch event is tracked only when the caller set
        // it to true.
        launchedAtStart = intent.getBooleanExtra("KEY_AT_LAUNCH", false)
        if (launchedAtStart == true) {
            AppLaunchedEvent(launchedAtStart = true).trackEvent()
        }
        isAutoShow = intent.getBooleanExtra("KEY_IS_AUTO_SHOW", false)
        dsCondition = intent.getStringExtra("KEY_DS_CONDITION")
        // The safe cast gives null for an absent value or one that is not a HashMap, which falls
        // back to an empty map; toMap makes a separate read-only copy.
        extraInfo = (intent?.extras?.get("KEY_EXTRA_INFO") as? HashMap<Any, Any>)?.toMap() ?: mapOf()
        dsCondition?.let {
            val event = FragmentCreatedEvent(
                dsCondition = it,
                extraInfo = extraInfo
            )
            BrowserUtils.logDebug(event.toString())
            event.trackEvent()
        }
        // Arguments are evaluated in order, so getBillingManager, getStoreType and getRecyclerView
        // all run before the tracker exists.
        getStoreConfig()?.let {
            adapter = DirectStoreScreenTracker(
                activity = this,
                adapter = it,
                manager = getBillingManager(),
                false,
                storeType = getStoreType(),
                rcView = getRecyclerView()?.apply {
                    isNestedScrollingEnabled = false
                },
                this::class.java.simpleName,
                this::class.java.simpleName,
                isAtStartUp = isAutoShow,
                dsCondition = dsCondition ?: "",
                eventInfo = extraInfo
            )
            // Both strings come from the overridable getters, so a subclass can point the tracker
            // at other configs.
            adapter?.initialize(
                primaryAdId = getPrimaryAdId(),
                secondaryAdId = getSecondaryAdId()
            )
        }
    }

    /** All products billing listed, and the ones this store shows, in its order. */
    abstract fun onProductsLoaded(
        fullSkuDetail: ArrayList<SkuInfo>,
        showingSkuDetail: ArrayList<SkuInfo>,
    )

    /** The purchases the user owns; a store closes when there is one. */
    abstract fun onItemsLoaded(products: List<*>)

    override fun onDestroy() {
        dsCondition?.let {
            val event = FragmentDestroyedEvent(
                dsCondition = it,
                extraInfo = extraInfo
            )
            BrowserUtils.logDebug(event.toString())
            event.trackEvent()
        }
        // Tracked only when the tracker exists and its launchEvent is non-null at destroy time.
        adapter?.launchEvent?.let {
            it.trackEvent()
        }
        super.onDestroy()
    }

    companion object {

        private const val DEFAULT_FLAGS = 0
    }
}
