/*
 * Supplies the store screen's views from its binding through getter overrides, chooses a seasonal
 * or standard background in setupViews and lays out the product list in onCreate. The isXmasLayout
 * flag is written only in setupViews and read by getStoreConfig, so a call to getStoreConfig
 * before setupViews passes false. getSkuAdapter builds a new DirectStorePresenter on each call.
 */
package co.solvaza.psremote.ui.store.v3

import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.psremote.R
import co.solvaza.psremote.databinding.ActivityDirectStoreV3Binding
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import unnamed.BaseAdapter
import unnamed.RemoteConfig
import unnamed.DefaultAdapterOption
import unnamed.DirectStorePresenter
import unnamed.ItemAdapter
import unnamed.SpacingDecoration

@AndroidEntryPoint
class DirectStoreV3Activity : Hilt_DirectStoreV3Activity<ActivityDirectStoreV3Binding>() {

    private var isXmasLayout: Boolean = false

    override fun getCloseButton(): ImageView {
        return viewBinding.imgClose
    }

    override fun getRecyclerView(): RecyclerView {
        return viewBinding.listView
    }

    override fun getBenefitListView(): RecyclerView {
        return viewBinding.benefitList
    }

    override fun getVideoView(): VideoView {
        return viewBinding.videoView
    }

    override fun getActionButton(): TextView {
        return viewBinding.closeText
    }

    override fun getVideoContainer(): ViewGroup {
        return viewBinding.headerContainer
    }

    override fun getTermTextView(): TextView {
        return viewBinding.termTextView
    }

    override fun getPrivacyPolicyView(): TextView {
        return viewBinding.privacyPolicyTextView
    }

    override fun getTermsView(): TextView {
        return viewBinding.termAndConditionsTextView
    }

    override fun setupViews(bundle: Bundle?) {
        super.setupViews(bundle)

        // Uses the second value of the remote flag and excludes tablets, so a true flag on a
        // device whose is_tablet resource is true still gives false.
        isXmasLayout = RemoteConfig.isXmasAndroid.second && !resources.getBoolean(R.bool.is_tablet)
        // Safe calls skip the background and separator when the binding holds no such view, and
        // the separator shows only with the seasonal layout.
        viewBinding.imgBgXmas?.setImageResource(
            if (isXmasLayout) R.drawable.ic_ds_store_background_image_xmas else R.drawable.ic_ds_store_background_image_v3
        )
        val divider = viewBinding.verticalSeparator
        divider?.setVisibility(if (isXmasLayout) View.VISIBLE else View.GONE)

        val isRtl = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
        if (isRtl) {
            // Mirrors the background horizontally for right-to-left layouts.
            viewBinding.imgBgXmas?.setScaleX(-1.0f)
        }

        // ORs in the underline flag so the text view's existing paint flags stay set.
        viewBinding.closeText.paintFlags = viewBinding.closeText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val listView = viewBinding.listView

        // Places items in rows of at most three, aligned to the bottom, with scrolling in the
        // layout manager turned off.
        val manager = ChipsLayoutManager.newBuilder(this)
            .setChildGravity(Gravity.BOTTOM)
            .setScrollingEnabled(false)
            .setMaxViewsInRow(3)
            .build()

        listView.layoutManager = manager

        // The dimension is in pixels and toInt truncates, so 16.8 becomes 16.
        val margin = resources.getDimension(R.dimen.default_padding).toInt()
        listView.addItemDecoration(SpacingDecoration(margin, margin))
    }

    override fun getStoreConfig(): BaseAdapter {
        // The width passed is the screen width in dp less 30, so a 360dp screen gives 330.
        return DefaultAdapterOption(isXmasLayout, resources.configuration.screenWidthDp - 30)
    }

    override fun getSkuAdapter(): ItemAdapter? {
        return DirectStorePresenter()
    }
}
