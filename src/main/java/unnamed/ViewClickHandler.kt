/*
 * Dispatches clicks for many unrelated views through one View.OnClickListener. kind picks the
 * branch, and target and data are cast to whatever that branch expects, so a mismatched pair fails
 * with a ClassCastException at click time. Each list branch reads the holder's adapter position,
 * ignores the click when it is RecyclerView.NO_POSITION, then calls back into the adapter or its
 * owner. Other branches start a purchase, submit a PIN, finish language selection or hand the
 * click to static helpers on other classes.
 */
package unnamed

import android.content.Intent
import android.view.View
import android.widget.RadioButton

import androidx.recyclerview.widget.RecyclerView

import co.solvaza.library.objects.SkuInfo
import co.solvaza.psremote.databinding.ActivityLanguageSelectBinding
import co.solvaza.psremote.databinding.FragmentPinRequestBinding
import co.solvaza.psremote.ui.alertdialog.PinRequestDialogFragment
import co.solvaza.psremote.ui.language.Lang
import co.solvaza.psremote.ui.language.SelectLanguageActivity
import co.solvaza.psremote.ui.selectfirmware.SystemSoftwareAdapter
import co.solvaza.psremote.ui.onboard.OnboardActivity
import co.solvaza.psremote.ui.onboard.nativeads.OnboardNativeAdsActivity
import co.solvaza.psremote.ui.store.dsweekly.DSWeeklyActivity

import com.google.android.material.snackbar.Snackbar
import com.inmobi.media.ads.network.inmobiJson.model.Image
import com.ironsource.J8
import com.mbridge.msdk.config.dynamic.baseview.cusview.FeedBackLinerLayout

class ViewClickHandler(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val data: Any?
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            // A null target skips the purchase; otherwise data must be the DSWeeklyActivity whose
            // billingClientManager purchases that ProductSku.
            0 -> {
                (target as ProductSku?)?.let {
                    val activity = data as DSWeeklyActivity
                    activity.billingClientManager.purchase(activity, it, null)
                }
            }

            // getOrNull ignores positions past the end of items, and a null item or null
            // itemCallback also ends the click silently.
            1 -> {
                (target as SubscriptionViewHolder).bindingAdapterPosition.takeUnless { it == RecyclerView.NO_POSITION }?.let { position ->
                    val adapter = data as SkuAdapter
                    (adapter.items.getOrNull(position) as SkuInfo?)?.let {
                        adapter.itemCallback?.invoke(it)
                    }
                }
            }
            // Single-choice selection: the clicked row becomes selectedPosition and both old and
            // new rows are redrawn. Moving from 2 to 5 calls notifyItemChanged(2) then
            // notifyItemChanged(5), while a first pick from NO_POSITION only redraws 5.
            2 -> {
                val holder = target as SkuViewHolder
                holder.adapterPosition.run {
                    if (this == RecyclerView.NO_POSITION) null else this
                }?.let { position ->
                    val newState = (data as ToggleState)
                    val prevSelected = newState.selectedPosition
                    newState.selectedPosition = position

                    if (prevSelected != RecyclerView.NO_POSITION) {
                        newState.notifyItemChanged(prevSelected)
                    }
                    if (newState.selectedPosition != RecyclerView.NO_POSITION) {
                        newState.notifyItemChanged(newState.selectedPosition)
                    }
                    // trialCallback receives whether the clicked row's trialView is visible, false
                    // when that view is null, along with the state object.
                    newState.trialCallback?.invoke(holder.trialView?.visibility == View.VISIBLE, newState)
                }
            }
            // Kinds 3 and 4 only forward target, data and the clicked view to static helpers named
            // b and do nothing themselves.
            3 -> {
                FeedBackLinerLayout.b(target as FeedBackLinerLayout?, data as RadioButton?, view)
            }
            4 -> {
                J8.b(target as J8?, data as J8.b?, view)
            }

            // Clicking the row that is already selected keeps selectedPosition and skips the
            // refresh, but the listener below still runs. A new position triggers
            // notifyDataSetChanged.
            5 -> {
                (target as LanguageViewHolder).absoluteAdapterPosition.run {
                    if (this == RecyclerView.NO_POSITION) null else this
                }?.let {
                    val newState = (data as SwitchFunction0)

                    val oldPosition = newState.selectedPosition
                    if (oldPosition != it) {
                        newState.selectedPosition = it
                        if (oldPosition != RecyclerView.NO_POSITION) {
                            newState.notifyDataSetChanged()
                        }
                        if (newState.selectedPosition != RecyclerView.NO_POSITION) {
                            newState.notifyDataSetChanged()
                        }
                    }
                    // languages is indexed by the updated selectedPosition, and that Lang's code
                    // becomes the activity's selectedLanguageCode. The header's child count is
                    // copied into screenState only when it is non-zero.
                    val listener = newState.onLanguageSelected as LanguageSelectedListener?
                    if (listener != null) {
                        val item = (newState.languages as List<*>)[newState.selectedPosition] as Lang
                        val activity = listener.activity as SelectLanguageActivity
                        val value = activity.screenState.value
                        val position = (listener.binding as ActivityLanguageSelectBinding).layoutHeader.childCount
                        if (position != 0) {
                            value.childCount = position
                        }
                        activity.selectedLanguageCode = item.code
                    }
                }
            }

            // A missing editText yields an empty string, and only a non-blank trimmed PIN reaches
            // streamSession. The dialog is dismissed either way, with dismissAllowingStateLoss so
            // it also works after the host has saved its state.
            6 -> {
                val binding = target as FragmentPinRequestBinding
                val enteredPin = binding.pinInputLayout.editText?.text?.toString()?.trim() ?: ""
                val newState = (data as PinRequestDialogFragment)
                if (enteredPin.isNotBlank()) {
                    newState.viewModel.streamSession?.setLoginPin(enteredPin)
                }
                newState.dismissAllowingStateLoss()
            }

            // Applies the language and resets the screen state's childCount, then branches on the
            // LanguageSelectMode ordinal; ordinals other than 0 and 1 throw
            // NoWhenBranchMatchedException.
            7 -> {
                val activity = target as SelectLanguageActivity
                activity.applySelectedLanguage()
                activity.screenState.value.childCount = 0
                when ((data as LanguageSelectMode).ordinal) {
                    0 -> {
                        // If reading the flag throws, the error is reported and showNativeAds
                        // keeps its default of true, so the native-ads onboarding is still chosen.
                        var showNativeAds = true
                        try {
                            showNativeAds = AppConfig.onboardNativeAds.second
                        } catch (e: Exception) {
                            BrowserUtils.reportError(e)
                        }
                        val screen = if (showNativeAds) OnboardNativeAdsActivity::class.java else OnboardActivity::class.java
                        activity.startActivity(Intent(activity, screen))
                        // finishAffinity closes this activity and those below it in the task, so
                        // back does not return to language selection.
                        activity.finishAffinity()
                    }
                    1 -> {
                        // In mode 1 the activity only closes, returning to whatever opened it.
                        activity.finish()
                    }
                    else -> { throw NoWhenBranchMatchedException() }
                }
            }

            8 -> {
                // Material's Snackbar action click: the listener runs, then the snackbar goes.
                (data as View.OnClickListener?)?.onClick(view)
                (target as Snackbar?)?.dismiss()
            }

            // Same position guard as kind 1 but using adapterPosition; onItemClick gets both the
            // position and the item from listItem.
            9 -> {
                (target as RecyclerView.ViewHolder).adapterPosition.run {
                    if (this == RecyclerView.NO_POSITION) null else this
                }?.let { position ->
                    val adapter = data as SystemSoftwareAdapter
                    adapter.listItem.getOrNull(position)?.let {
                        adapter.onItemClick?.invoke(position, it)
                    }
                }
            }

            else -> {
                // Any kind value not matched above lands here and forwards target, data and the
                // clicked view to the static a of wj.
                com.inmobi.media.wj.a(target as com.inmobi.media.wj?, data as Image?, view)
            }
        }
    }
}
