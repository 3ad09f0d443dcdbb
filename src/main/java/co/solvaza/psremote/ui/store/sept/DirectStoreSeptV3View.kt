/*
 * Configures a store screen variant whose bottom sheet peeks below a header image, and hands its
 * base class the views, adapters and billing manager it asks for through overrides. setupViews
 * reads the display height first. Once the header image is laid out, it sets the sheet's peek
 * height to the space left below the header minus a fixed margin. The store adapter is created on
 * first request and reused after that, while each request for the sku adapter builds a new
 * presenter; both use the V3 variant.
 */
package co.solvaza.psremote.ui.store.sept

import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView

import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.RecyclerView

import co.solvaza.psremote.databinding.DirectStoreSeptV3ViewBinding

import com.google.android.material.bottomsheet.BottomSheetBehavior

import dagger.hilt.android.AndroidEntryPoint

import unnamed.BaseAdapter
import unnamed.BillingClientManager
import androidx.core.content.ContextCompat as ContextColorCompat
import unnamed.DimenResourceIds
import unnamed.DirectStoreAdapter
import unnamed.DirectStorePresenter
import unnamed.ItemAdapter
import unnamed.ResourceColorIds
import unnamed.StoreVariant

@AndroidEntryPoint
class DirectStoreSeptV3View : Hilt_DirectStoreSeptV3View<DirectStoreSeptV3ViewBinding>() {

    /**
     * Created on the first getStoreConfig call, so later calls return the same instance.
     */
    private lateinit var directStoreFebAdapter: DirectStoreAdapter

    /**
     * This layout has no video container, video view or action button, so these overrides return
     * null.
     */
    override fun getVideoContainer(): ViewGroup? {
        return null
    }

    override fun getVideoView(): VideoView? {
        return null
    }

    override fun getActionButton(): TextView? {
        return null
    }

    override fun getPrivacyPolicyView(): TextView {
        return viewBinding.layoutTermPolicy.privacyPolicyView
    }

    override fun getTermsView(): TextView {
        return viewBinding.layoutTermPolicy.termAndConditionsView
    }

    override fun getTermTextView(): TextView {
        return viewBinding.layoutTermPolicy.termTextView
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        super.setupViews(savedInstanceState)
        // The metrics are filled before the layout callback is registered, and that callback reads
        // heightPixels from this same object.
        val metrics = DisplayMetrics()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            display?.getRealMetrics(metrics)
        } else {
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getMetrics(metrics)
        }

        val bottomSheetBehavior = BottomSheetBehavior.from(viewBinding.bottomSheet)
        val benefitView = viewBinding.headerImage
        // Measured height is only known after layout, so setting the peek height waits for it.
        // Example: a 2400 px screen, a 900 px header and 80dp at density 2.75 (220 px) give a peek
        // of 1280 px. The false argument applies it without animation.
        benefitView.doOnLayout {
            val height = metrics.heightPixels - it.measuredHeight - resources.getDimensionPixelSize(
                DimenResourceIds.x80dp
            )
            bottomSheetBehavior.setPeekHeight(height, false)
        }

        // The color is resolved once and applied to both the privacy and the terms links.
        val apyTextColor = ContextColorCompat.getColor(this, ResourceColorIds.term_privacy_sept_v3)

        viewBinding.layoutTermPolicy.privacyPolicyView.setTextColor(
            apyTextColor
        )

        viewBinding.layoutTermPolicy.termAndConditionsView.setTextColor(apyTextColor)
    }

    override fun getBillingManager(): BillingClientManager = billingClientManager

    override fun getStoreConfig(): BaseAdapter {
        if (!::directStoreFebAdapter.isInitialized) {
            directStoreFebAdapter = DirectStoreAdapter(StoreVariant.V3)
        }
        return directStoreFebAdapter
    }

    override fun getRecyclerView(): RecyclerView {
        return viewBinding.listView
    }

    /**
     * Unlike getStoreConfig, this returns a new presenter on every call.
     */
    override fun getSkuAdapter(): ItemAdapter {
        return DirectStorePresenter(StoreVariant.V3)
    }

    override fun getBenefitListView(): RecyclerView {
        return viewBinding.benefitListView
    }

    override fun getCloseButton(): ImageView {
        return viewBinding.closeButton
    }


}
