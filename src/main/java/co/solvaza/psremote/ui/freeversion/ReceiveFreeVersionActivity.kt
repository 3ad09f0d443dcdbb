/*
 * Shows the free-version notice with the number of remaining days in bold at the end of the
 * message. Taps on the background and on the close button both go to ReceiveClickListener, with
 * codes 0 and 1 telling them apart. The injected billing manager is handed to the base class
 * through getBillingManager.
 */
package co.solvaza.psremote.ui.freeversion

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import co.solvaza.psremote.databinding.ActivityReceiveFreeVersionBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.BillingClientManager
import unnamed.ReceiveClickListener
import unnamed.StringResIds

@AndroidEntryPoint
class ReceiveFreeVersionActivity : Hilt_ReceiveFreeVersionActivity<ActivityReceiveFreeVersionBinding>() {
    @Inject
    lateinit var billingClientManager: BillingClientManager

    override fun setupViews(savedInstanceState: Bundle?) {
        with(viewBinding) {
            rootLayout.setOnClickListener(ReceiveClickListener(this@ReceiveFreeVersionActivity, 0))

            imgClose.setOnClickListener(ReceiveClickListener(this@ReceiveFreeVersionActivity, 1))

            val extras = intent.extras
            // The day count defaults to 0 when extras or the key is missing. Two literal spaces
            // join the parts, so 7 becomes "7  DAYS" with a double space.
            val dayExpired = "${extras?.getInt("EXTRA_DAY_EXPIRED_FREE_VERSION") ?: 0}" + " " + " DAYS"
            // In the setSpan call below, message.length is read before the append in the same
            // call, because arguments are evaluated left to right. The span therefore covers
            // exactly the day text.
            val message = SpannableStringBuilder().append(resources.getString(StringResIds.msg_alert_receive_free_version))
            // Only the appended day count is shown in bold
            message.setSpan(StyleSpan(Typeface.BOLD), message.length, message.append(dayExpired).length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            txtContent.text = message
        }
    }

    override fun getBillingManager(): BillingClientManager {
        return billingClientManager
    }
}
