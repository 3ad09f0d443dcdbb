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
class DirectStoreSeptV1View : DirectStoreView<DirectStoreSeptV1ViewBinding>() {

    override val billingManager: BillingClientManager
        get() = billingClientManager

    /**
     * Created on the first getAdapter call and reused afterwards.
     */
    var directStoreFebAdapter: DirectStoreAdapter? = null

    var contentBinding: ContentDsSeptBinding? = null

    override fun getAdapter(): BaseAdapter {
        return directStoreFebAdapter ?: DirectStoreAdapter(StoreVariant.V1).also { directStoreFebAdapter = it }
    }

    override fun setupView(savedInstanceState: Bundle?) {
        with(binding) {
            // Must be bound before super.setupView, because the views returned below read
            // contentBinding and stay null until this runs.
            contentBinding = ContentDsSeptBinding.bind(root)
        }
        super.setupView(savedInstanceState)
    }

    /**
     * Null until setupView has bound contentBinding.
     */
    override val skuListView: RecyclerView?
        get() = contentBinding?.skuListView
    /**
     * Each access builds a new presenter instead of returning a shared one.
     */
    override val skuAdapterFactory: ItemAdapter
        get() = DirectStorePresenter(
            StoreVariant.V1
        )
    override val closeButton: ImageView
        get() = binding.closeButton
    override val containerView: ViewGroup
        get() = binding.headerLayout

    override val privacyPolicyView: TextView?
        get() = contentBinding?.layoutTermPolicy?.privacyPolicyView
    override val termAndConditionsView: TextView?
        get() = contentBinding?.layoutTermPolicy?.termAndConditionsView
    override val subtitleView: TextView?
        get() = null
    override val videoView: VideoView?
        get() = binding.videoView
    override val termTextView: TextView?
        get() = contentBinding?.layoutTermPolicy?.termTextView
    override val benefitListView: RecyclerView?
        get() = contentBinding?.benefitListView
}
