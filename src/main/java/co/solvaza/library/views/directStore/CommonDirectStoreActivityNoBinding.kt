/*
 * Base activity for store screens without view binding. onCreate is final: it reads the same
 * intent values, tracks a launch event with the worker's launch time when launched at start, and
 * tracks a created event when a condition is present. When getStoreConfig is non-null it calls
 * getConfig, then initViews, then getRecyclerView, builds a DirectStoreScreenTracker with a fixed
 * direct-store type and initializes it with ids from TagUtils. The final onDestroy tracks the
 * destroyed event and the tracker's launch event before calling super.
 */
package co.solvaza.library.views.directStore

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.library.objects.StoreConfigItem
import co.solvaza.library.views.base.CommonBaseActivityNoBinding
import co.solvaza.library.worker.ServiceWorker
import okhttp3.internal.toImmutableMap
import unnamed.AppLaunchedEvent
import unnamed.BaseAdapter
import unnamed.BillingClientManager
import unnamed.DirectStoreScreenTracker
import unnamed.EventUtils
import unnamed.FragmentCreatedEvent
import unnamed.FragmentDestroyedEvent
import unnamed.Lazies
import unnamed.LibraryUtils
import unnamed.TagUtils

abstract class CommonDirectStoreActivityNoBinding : CommonBaseActivityNoBinding() {

    /**
     * Built only on first read, and only the launch-at-start branch reads it, so other launches
     * never create this logger.
     */
    private val workerLazy = Lazies.create {
        ServiceWorker.provideWorker(this)
            .provideAnalyticsLogger()
    }

    private var extraInfo: Map<Any, Any> = mapOf()

    private var isAutoShow: Boolean = false

    private var dsCondition: String? = null

    private var adapter: DirectStoreScreenTracker? = null

    private var launchedAtStart: Boolean? = null

    abstract fun getStoreConfig(): BaseAdapter?

    abstract fun getRecyclerView(): RecyclerView?

    abstract fun getConfig(): BillingClientManager

    abstract fun initViews()

    /**
     * Final, so subclasses take part only through getStoreConfig, getConfig, initViews and
     * getRecyclerView.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        launchedAtStart = intent.getBooleanExtra("KEY_AT_LAUNCH", false)
        if (launchedAtStart == true) {
            workerLazy.value.apply {
                EventUtils.trackEvent(AppLaunchedEvent(launchedAtStart = provideLaunchTime()))
            }
        }
        isAutoShow = intent.getBooleanExtra("KEY_IS_AUTO_SHOW", false)
        dsCondition = intent.getStringExtra("KEY_DS_CONDITION")
        // An absent or non-HashMap value falls back to an empty map; otherwise the entries are
        // copied into an immutable map.
        extraInfo = (intent?.extras?.get("KEY_EXTRA_INFO") as? HashMap<Any, Any>)?.toImmutableMap() ?: mapOf()
        dsCondition?.let {
            val event = FragmentCreatedEvent(
                dsCondition = it,
                extraInfo = extraInfo
            )
            LibraryUtils.log(event.toString())
            EventUtils.trackEvent(event)
        }
        // initViews runs before getRecyclerView is read, so a list view set up there is the one
        // the tracker receives; with a null config neither hook runs.
        getStoreConfig()?.let {
            val manager = getConfig()
            initViews()
            adapter = DirectStoreScreenTracker(
                activity = this,
                adapter = it,
                manager = manager,
                false,
                storeType = StoreConfigItem.TYPE_DIRECT_STORE,
                rcView = getRecyclerView()?.apply {
                    isNestedScrollingEnabled = false
                },
                this::class.java.simpleName,
                this::class.java.simpleName,
                isAtStartUp = isAutoShow,
                dsCondition = dsCondition ?: "",
                eventInfo = extraInfo
            )
            // Ids come from the TagUtils singleton and cannot be overridden per subclass.
            adapter?.initialize(
                primaryAdId = TagUtils.getInstance().getPrimaryAdId(),
                secondaryAdId = TagUtils.getInstance().getSecondaryAdId()
            )
        }
    }

    abstract fun onProductsLoaded(
        skuDetailsList: ArrayList<*>,
        storeConfigList: ArrayList<StoreConfigItem>,
    )

    abstract fun onItemsLoaded(products: List<*>)

    /**
     * Final, so every subclass reports the destroyed event with the same condition and extra info
     * captured in onCreate.
     */
    final override fun onDestroy() {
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
}
