/*
 * A direct store screen variant with a countdown shown in four digit views and a highlighted
 * title. Terms, privacy and terms text views come from the shared layout, while the action button,
 * video and video container are null, so the base class skips them. setupViews registers a back
 * callback, records the first app start time and styles the text. It then runs the base setup and
 * finally starts a 300-second countdown; onDestroy cancels it.
 */
package co.solvaza.psremote.ui.store

import android.os.Bundle
import androidx.activity.addCallback
import android.text.SpannableString
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView

import androidx.recyclerview.widget.RecyclerView

import co.solvaza.psremote.databinding.ActivityDirectStoreDay1Binding

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import unnamed.BaseAdapter
import unnamed.BillingClientManager
import androidx.core.content.ContextCompat as ContextColorCompat
import unnamed.DefaultSkuAdapter
import unnamed.DeviceStore
import unnamed.ItemAdapter
import unnamed.ResourceColorIds
import unnamed.SkuAdapter
import unnamed.StringIds
import unnamed.setupWindow
import unnamed.span

@AndroidEntryPoint
class DirectStoreDay1Activity :
    Hilt_DirectStoreDay1Activity<ActivityDirectStoreDay1Binding>() {

    @Inject
    lateinit var deviceStore: DeviceStore

    override fun getStoreType(): String {
        return "d1"
    }

    override fun getActionButton(): TextView? {
        return null
    }

    /**
     * This is a new ImageView outside the layout, so the base class's close listener and
     * visibility apply to a detached view. The visible close button is wired in setupViews.
     */
    override fun getCloseButton(): ImageView {
        return ImageView(this)
    }

    override fun getVideoContainer(): ViewGroup? {
        return null
    }

    override fun getTermsView(): TextView? {
        return viewBinding.layoutTermPolicy.termAndConditionsView
    }

    override fun getPrivacyPolicyView(): TextView? {
        return viewBinding.layoutTermPolicy.privacyPolicyView
    }

    override fun getTermTextView(): TextView? {
        return viewBinding.layoutTermPolicy.termTextView
    }

    override fun getVideoView(): VideoView? {
        return null
    }

    /**
     * NO_POSITION leaves no SKU preselected.
     */
    private val offerState: SkuAdapter = SkuAdapter().apply {
        selectedPosition = RecyclerView.NO_POSITION
    }

    override fun getStoreConfig(): BaseAdapter {
        return offerState
    }

    override fun getBillingManager(): BillingClientManager {
        return billingClientManager
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        // With this callback registered, back presses finish the screen directly instead of
        // reaching the default handling.
        onBackPressedDispatcher.addCallback(this) {
            finish()
        }

        // Zero means no start time has been saved yet, so the first open stores the current time
        // and later opens keep it.
        if (deviceStore.appPreferences.getAppStartTime() == 0L) {
            deviceStore.appPreferences.save(
                System.currentTimeMillis(),
                deviceStore.appPreferences.keyAppStartTime
            )
        }

        viewBinding.txtTitle.apply {
            // The title text is passed through span with the "50% OFF" text and a highlight color.
            text = SpannableString(context.getString(StringIds.msg_ds_day_1_title))
                .span(
                    "50% OFF",
                    color = ContextColorCompat.getColor(context, ResourceColorIds.c_0166fe),
                )

        }

        with(ContextColorCompat.getColor(this, ResourceColorIds.ds_nov_term_privacy)) {
            viewBinding.layoutTermPolicy.termAndConditionsView.setTextColor(this)
            viewBinding.layoutTermPolicy.privacyPolicyView.setTextColor(this)
        }

        with(ContextColorCompat.getColor(this, ResourceColorIds.ds_nov_term_text)) {
            viewBinding.layoutTermPolicy.termTextView.setTextColor(this)
        }

        viewBinding.closeButton.setOnClickListener {
            finish()
        }

        // The base setup runs after the screen's own setup and before the countdown starts, so the
        // base class's listeners and benefit list are in place first.
        super.setupViews(savedInstanceState)

        deviceStore.apply {
            countdownListener = {
                setCountdownDigits(it)
            }
            startCountdown(timeInSeconds = 300L)
        }
    }

    companion object {
        /**
         * This reads characters 0 to 3, so each countdown string must have at least four
         * characters or indexing throws.
         */
        private fun DirectStoreDay1Activity.setCountdownDigits(digits: String) {
            with(this.viewBinding) {
                txtDigit1.text = digits[0].toString()
                txtDigit2.text = digits[1].toString()
                txtDigit3.text = digits[2].toString()
                txtDigit4.text = digits[3].toString()
            }
        }
    }


    override fun onDestroy() {
        deviceStore.cancelCountdown()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = this.window
        window.setupWindow()
    }

    override fun getRecyclerView(): RecyclerView {
        return viewBinding.skuListView
    }

    /**
     * A new, empty adapter is returned on every call; the base class asks for it once per
     * setupViews.
     */
    override fun getSkuAdapter(): ItemAdapter {
        return DefaultSkuAdapter(ArrayList())
    }

    override fun getBenefitListView(): RecyclerView {
        return viewBinding.benefitListView
    }
}
