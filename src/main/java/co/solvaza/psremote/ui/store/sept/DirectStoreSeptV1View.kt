/*
 * Variant V1 store screen whose SKU list, benefit list and legal texts live in a content layout
 * bound separately from the root view. The header video view and its container come from the main
 * binding. setupViews binds that content before calling super, so the content-based getters return
 * views once the base setup runs and null before then. The store adapter is created once and
 * cached, while getSkuAdapter builds a new presenter on each call.
 */
package co.solvaza.psremote.ui.store.sept

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.psremote.databinding.ContentDsSeptBinding
import co.solvaza.psremote.databinding.DirectStoreSeptV1ViewBinding
import dagger.hilt.android.AndroidEntryPoint
import unnamed.BaseAdapter
import unnamed.BillingClientManager
import unnamed.DirectStoreAdapter
import unnamed.DirectStorePresenter
import unnamed.ItemAdapter
import unnamed.StoreVariant

@AndroidEntryPoint
class DirectStoreSeptV1View : Hilt_DirectStoreSeptV1View<DirectStoreSeptV1ViewBinding>() {

    override fun getBillingManager(): BillingClientManager = billingClientManager

    var directStoreFebAdapter: DirectStoreAdapter? = null

    var contentBinding: ContentDsSeptBinding? = null

    override fun getStoreConfig(): BaseAdapter {
        // Creates the V1 adapter on first use and returns the cached one after that.
        return directStoreFebAdapter ?: DirectStoreAdapter(StoreVariant.V1).also { directStoreFebAdapter = it }
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        with(viewBinding) {
            // bind looks up the content views by id inside root and throws if a required one is
            // missing.
            contentBinding = ContentDsSeptBinding.bind(root)
        }
        super.setupViews(savedInstanceState)
    }

    override fun getRecyclerView(): RecyclerView? = contentBinding?.skuListView
    /**
     * Each call returns a new presenter rather than a shared instance.
     */
    override fun getSkuAdapter(): ItemAdapter = DirectStorePresenter(
            StoreVariant.V1
        )
    override fun getCloseButton(): ImageView = viewBinding.closeButton
    /**
     * The header layout serves as the video container, while the video view comes from the same
     * binding.
     */
    override fun getVideoContainer(): ViewGroup = viewBinding.headerLayout

    override fun getPrivacyPolicyView(): TextView? = contentBinding?.layoutTermPolicy?.privacyPolicyView
    override fun getTermsView(): TextView? = contentBinding?.layoutTermPolicy?.termAndConditionsView
    override fun getActionButton(): TextView? = null
    override fun getVideoView(): VideoView? = viewBinding.videoView
    override fun getTermTextView(): TextView? = contentBinding?.layoutTermPolicy?.termTextView
    override fun getBenefitListView(): RecyclerView? = contentBinding?.benefitListView
}
