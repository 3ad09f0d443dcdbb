/*
 * Base fragment for an in-page store. It tracks create and destroy events under the subclass's
 * screen name. In setupViews it hands the billing manager, store adapter and optional SKU list to
 * a DirectStoreManager, then starts the store with the primary ad id and the remote IAP item
 * config.
 */
package co.solvaza.psremote.ui.store

import android.os.Bundle

import androidx.recyclerview.widget.RecyclerView

import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.views.base.CommonBaseFragment

import unnamed.BaseAdapter
import unnamed.BillingClientManager
import unnamed.DirectStoreController
import unnamed.DirectStoreManager
import unnamed.DirectStoreSettings
import unnamed.FragmentCreatedEvent
import unnamed.FragmentDestroyedEvent
import unnamed.RemoteConfig
import androidx.viewbinding.ViewBinding

abstract class BaseDirectStoreFragment<T : ViewBinding> protected constructor(clazz: Class<T>) :
    CommonBaseFragment<T>(clazz) {

    abstract fun getBillingClientManager(): BillingClientManager

    abstract fun getSkuRecyclerView(): RecyclerView?

    abstract fun getStoreAdapter(): BaseAdapter

    abstract fun onSkuDetailsUpdated(
        directSkuDetail: ArrayList<SkuInfo>,
        availableSkuDetail: ArrayList<SkuInfo>,
    )

    abstract fun onPurchasesUpdated(purchases: List<*>)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentCreatedEvent(getScreenName(), null).track()
    }

    /**
     * The destroyed event is tracked before super.onDestroy, while the fragment is still intact,
     * just as the created event is sent after super.onCreate.
     */
    override fun onDestroy() {
        FragmentDestroyedEvent(getScreenName(), null).track()
        super.onDestroy()
    }

    abstract fun getScreenName(): String

    /**
     * The enter transition is held back until setupStore returns, so the screen does not animate
     * in before the store is set up. Nested scrolling is turned off so the SKU list does not take
     * part in a scrolling parent's nested scroll.
     */
    override fun setupViews(savedInstanceState: Bundle?) {
        postponeEnterTransition()
        val manager = getBillingClientManager()
        val storeAdapter = getStoreAdapter()
        val recyclerView = getSkuRecyclerView()?.apply {
            isNestedScrollingEnabled = false
        }
        val controller: DirectStoreController = DirectStoreManager(
            this,
            manager,
            storeAdapter,
            recyclerView,
            javaClass.simpleName,
            javaClass.simpleName,
            getScreenName()
        )
        controller.setupStore(
            DirectStoreSettings.primaryAdId(),
            RemoteConfig.iapItemConfigs.second
        )
        startPostponedEnterTransition()
    }
}
