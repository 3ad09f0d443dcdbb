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
import unnamed.Constant
import unnamed.DefaultAdapterOption
import unnamed.DirectStorePresenter
import unnamed.ItemAdapter
import unnamed.SpacingDecoration

@AndroidEntryPoint
class DirectStoreV3Activity : BaseDirectStoreActivity<ActivityDirectStoreV3Binding>() {

    /**
     * Read by createAdapter, so it carries the layout choice only once setupViews has assigned it.
     */
    private var isXmasLayout: Boolean = false

    override fun getCloseImage(): ImageView {
        return binding.imgClose
    }

    override fun getListView(): RecyclerView {
        return binding.listView
    }

    override fun getBenefitListView(): RecyclerView {
        return binding.benefitListView
    }

    override fun getVideoView(): VideoView {
        return binding.videoView
    }

    override fun getCloseText(): TextView {
        return binding.closeText
    }

    override fun getHeaderContainer(): ViewGroup {
        return binding.headerContainer
    }

    override fun getTermTextView(): TextView {
        return binding.termTextView
    }

    override fun getPrivacyPolicyTextView(): TextView {
        return binding.privacyPolicyTextView
    }

    override fun getTermAndConditionsTextView(): TextView {
        return binding.termAndConditionsTextView
    }

    override fun setupViews(bundle: Bundle?) {
        super.setupViews(bundle)

        // The holiday layout is used on phones only. The cast throws if the constant's second
        // value is not a Boolean.
        isXmasLayout = (Constant.IS_XMAS_LAYOUT.second as Boolean) && !resources.getBoolean(R.bool.is_tablet)
        binding.backgroundImage?.setImageResource(
            if (isXmasLayout) R.drawable.ic_ds_store_background_image_xmas else R.drawable.ic_ds_store_background_image_v3
        )
        val divider = binding.divider
        divider?.setVisibility(if (isXmasLayout) View.VISIBLE else View.GONE)

        val isRtl = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
        if (isRtl) {
            // In right-to-left layouts the background is mirrored horizontally so it follows the
            // flipped layout.
            binding.backgroundImage?.setScaleX(-1.0f)
        }

        // OR-ing in the underline flag keeps any paint flags already set on the text.
        binding.closeText.paintFlags = binding.closeText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val listView = binding.listView

        // Lays out items as chips, at most three per row, aligned to the bottom. Scrolling is
        // turned off, so every item must fit.
        val manager = ChipsLayoutManager.newBuilder(this)
            .setChildGravity(Gravity.BOTTOM)
            .setScrollingEnabled(false)
            .setMaxViewsInRow(3)
            .build()

        listView.layoutManager = manager

        val margin = resources.getDimension(R.dimen.default_padding).toInt()
        listView.addItemDecoration(SpacingDecoration(margin, margin))
    }

    override fun createAdapter(): BaseAdapter {
        // Width is the screen width in dp minus 30. For example, a 360dp screen gives 330.
        return DefaultAdapterOption(isXmasLayout, resources.configuration.screenWidthDp - 30)
    }

    override fun createController(): ItemAdapter? {
        return DirectStorePresenter()
    }
}
