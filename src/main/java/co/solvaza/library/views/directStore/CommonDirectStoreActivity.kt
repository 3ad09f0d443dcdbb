package co.solvaza.library.views.directStore

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.library.objects.StoreConfigItem
import co.solvaza.library.views.base.CommonBaseActivity
import co.solvaza.library.worker.ServiceWorker
import unnamed.AppLaunchedEvent
import unnamed.BaseAdapter
import unnamed.DirectStoreScreenTracker
import unnamed.EventUtils
import unnamed.FragmentCreatedEvent
import unnamed.FragmentDestroyedEvent
import unnamed.Lazies
import unnamed.LibraryUtils
import unnamed.NetworkConstraints
import unnamed.NetworkRequirement
import unnamed.TaskScheduler
import unnamed.UniqueWorkBuilder
import unnamed.ViewBindingType
import unnamed.WorkRequestBuilder

/**
 * Base for store screens. It schedules the reload worker, reports created and destroyed events
 * when a condition is passed, and builds a screen tracker when a store config exists.
 */
abstract class CommonDirectStoreActivity<T : ViewBindingType>(
    clazz: Class<T>
) : CommonBaseActivity<T>(clazz) {

    /**
     * Resolved on first use, so creating the activity does not build the logger by itself.
     */
    private val workerLazy = Lazies.create { ServiceWorker.provideWorker(this).provideAnalyticsLogger() }

    private var extraInfo: Map<Any, Any> = mapOf()

    private var isAutoShow: Boolean = false

    private var dsCondition: String? = null

    private var adapter: DirectStoreScreenTracker? = null

    private var launchedAtStart: Boolean? = null

    abstract fun getStoreConfig(): BaseAdapter?

    abstract fun getPrimaryAdId(): String

    abstract fun getSecondaryAdId(): String

    abstract fun getRecyclerView(): RecyclerView?

    open fun getStoreType() = StoreConfigItem.TYPE_DIRECT_STORE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Schedule the data reload worker, to run once a network connection is available
        val requestBuilder = WorkRequestBuilder(ServiceWorker::class.java)
        // The only requirement set here is a connected network.
        requestBuilder.spec.constraints = NetworkConstraints(
            NetworkRequirement.CONNECTED,
            false,
            false,
            false,
            false,
            -1L,
            -1L,
            LinkedHashSet<Any>().toSet()
        )
        val request = requestBuilder.build()
        val scheduler = TaskScheduler.getInstance(this)
        val requests = listOf(request)
        if (requests.isEmpty()) {
            throw IllegalArgumentException("beginUniqueWork needs at least one OneTimeWorkRequest.")
        }
        // Every store screen enqueues under this one fixed name, so all of them target the same
        // work entry. Policy 1 decides what happens to one already pending.
        UniqueWorkBuilder(scheduler, "RELOAD_DATA_SERVICE", 1, requests).enqueue()
        if (launchedAtStart == true) {
            workerLazy.value.apply {
                EventUtils.trackEvent(AppLaunchedEvent(launchedAtStart = provideLaunchTime()))
            }
        }
        launchedAtStart = intent.getBooleanExtra("KEY_AT_LAUNCH", false)
        isAutoShow = intent.getBooleanExtra("KEY_IS_AUTO_SHOW", false)
        dsCondition = intent.getStringExtra("KEY_DS_CONDITION")
        // Only a HashMap under this key is taken, and it is copied. A missing extra or any other
        // type leaves the map empty.
        extraInfo = (intent?.extras?.get("KEY_EXTRA_INFO") as? HashMap<Any, Any>)?.toMap() ?: mapOf()
        // Without a condition extra, neither the created nor the destroyed event is sent.
        dsCondition?.let {
            val event = FragmentCreatedEvent(
                dsCondition = it,
                extraInfo = extraInfo
            )
            LibraryUtils.log(event.toString())
            EventUtils.trackEvent(event)
        }
        // A null store config means no tracker, so no ad ids are requested and no launch event is
        // sent on destroy.
        getStoreConfig()?.let {
            adapter = DirectStoreScreenTracker(
                activity = this,
                adapter = it,
                manager = getConfig(),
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
            adapter?.initialize(
                primaryAdId = getPrimaryAdId(),
                secondaryAdId = getSecondaryAdId()
            )
        }
    }

    abstract fun onProductsLoaded(
        skuDetailsList: ArrayList<*>,
        storeConfigList: ArrayList<StoreConfigItem>,
    )

    abstract fun onItemsLoaded(products: List<*>)

    /**
     * Events are sent before super.onDestroy, while the activity is still alive.
     */
    override fun onDestroy() {
        dsCondition?.let {
            val event = FragmentDestroyedEvent(
                dsCondition = it,
                extraInfo = extraInfo
            )
            LibraryUtils.log(event.toString())
            EventUtils.trackEvent(event)
        }
        adapter?.launchEvent?.let {
            EventUtils.trackEvent(it)
        }
        super.onDestroy()
    }

    companion object {

        private const val DEFAULT_FLAGS = 0
    }
}
