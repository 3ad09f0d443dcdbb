/*
 * Handles two kinds of callback for a DirectStoreNovView. Kind 0 treats a back press as a tap on
 * the close button. Any other kind shows or hides the free-trial offer from an (offer, trial
 * period) pair.
 */
package unnamed

import androidx.core.content.ContextCompat as ContextColorCompat
import android.text.SpannableString
import android.view.View
import androidx.activity.OnBackPressedCallback
import android.widget.TextView.BufferType
import co.solvaza.psremote.databinding.DirectStoreNovViewBinding
import co.solvaza.psremote.ui.store.nov.DirectStoreNovView

internal class DirectStoreNovCallback(val view: DirectStoreNovView, val kind: Int) : Function1<Any?, Unit> { public override fun invoke(p1: Any?) {

        when(this.kind){
            0 -> {  val it = p1 as OnBackPressedCallback
                view.viewBinding.closeButton.performClick()
            }
            else -> {
            val it = p1 as kotlin.Pair<String, String>
            val offer = it.first
            val trialPeriod = it.second
            // An empty trial period hides the offer view and skips the text.
            val hasTrialPeriod = trialPeriod.length > 0
            view.viewBinding.freeTrialOffer.setVisibility(if (hasTrialPeriod) View.VISIBLE else View.GONE)
            if (hasTrialPeriod) {
                val trialText: String = view.getString(StringResIds.format_trial_text, offer, trialPeriod)
                val text = SpannableString(trialText)
                // Only the trial period words are coloured; for example, offer "monthly" with
                // trial "7 days" highlights just "7 days" inside the formatted sentence.
                val spTrialText: SpannableString = AdsUtils.highlightWords(text, arrayOf(trialPeriod), ContextColorCompat.getColor(view, ResourceColorIds.trial_offer_highlight))
                view.viewBinding.freeTrialOffer.setText(spTrialText, BufferType.SPANNABLE)
            }
            }
        }
    }
}
