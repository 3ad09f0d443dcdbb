/*
 * Routes one click listener to many actions, chosen by an integer kind fixed at construction, each
 * casting the stored target to the type that action expects. The same class serves network-error
 * and sign-in dialogs, store screens, ad views and the in-play keyboard. Store screens mostly run
 * a dismiss behind an ad placement or, for the two free-version screens, read a remote JSON config
 * to grant a timed free period. A kind paired with a target of another type fails with
 * ClassCastException when clicked, not when the listener is built.
 */
package unnamed

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest

import android.net.Uri
import android.view.View
import android.widget.Toast

import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity

import co.solvaza.chiaki.Session
import co.solvaza.chiaki.session.StreamSession
import co.solvaza.library.views.customs.LoadingDSDialog
import co.solvaza.library.views.customs.LoadingDSDialogNoBinding
import co.solvaza.psremote.data.network.model.FreeConcept
import co.solvaza.psremote.ui.alertdialog.AlertNetworkErrorDialogFragment
import co.solvaza.psremote.ui.alertdialog.GuideFixSignInIssueDialogFragment
import co.solvaza.psremote.ui.freeversion.ds.DirectStoreDarkBlueActivity
import co.solvaza.psremote.ui.freeversion.ds.DirectStoreLightBlueActivity
import co.solvaza.psremote.ui.onboard.nativeads.OnboardNativeOneFragment
import co.solvaza.psremote.ui.play.KeyboardDialogFragment
import co.solvaza.psremote.ui.play.PlayActivity
import co.solvaza.psremote.ui.psnlogin.BasePsnLoginFragment
import co.solvaza.psremote.ui.store.BaseDirectStoreActivity
import co.solvaza.psremote.ui.store.DirectStoreDay1Activity
import co.solvaza.psremote.ui.store.dsweekly.DSWeeklyActivity
import co.solvaza.psremote.ui.store.nov.DirectStoreNovView
import co.solvaza.psremote.worker.ExpiredFreeVersionWorker

import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.gson.Gson
import com.mbridge.msdk.config.dynamic.baseview.ComponentButton
import com.mbridge.msdk.config.dynamic.baseview.ComponentFrameLayout
import com.mbridge.msdk.config.dynamic.baseview.ComponentGridView
import com.mbridge.msdk.config.dynamic.baseview.ComponentHorizontalScrollView
import com.mbridge.msdk.config.dynamic.baseview.ComponentImageView
import com.mbridge.msdk.config.dynamic.baseview.ComponentInduceClickView
import com.mbridge.msdk.config.dynamic.baseview.ComponentLinearLayout
import com.mbridge.msdk.config.dynamic.baseview.ComponentListView
import com.mbridge.msdk.config.dynamic.baseview.ComponentRelativeLayout
import com.mbridge.msdk.config.dynamic.baseview.ComponentScrollView
import com.mbridge.msdk.config.dynamic.baseview.ComponentTextView
import com.mbridge.msdk.config.dynamic.baseview.cusview.MoreOfferContainerView
import com.mbridge.msdk.config.dynamic.baseview.webview.ComponentWebView

import java.util.concurrent.TimeUnit

/**
 * The target is held as Any and the kind decides how it is cast, so each creator must pair a kind
 * with the matching target type.
 */
class ClickHandler(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val t = target
        // Kinds 0 to 28 have their own branches; any other value reaches the else branch and is
        // cast to the onboarding fragment, so a new kind needs a branch added before it.
        when (kind) {
            0 -> (t as AlertNetworkErrorDialogFragment).dismissAllowingStateLoss()
            1 -> {
                val a = t as ComponentActivity
                // The lambda passed third runs ActivityCallback with code 19 on this same
                // activity; when it is called is left to BrowserUtils.
                BrowserUtils.openUri(
                    a,
                    Uri.parse(""),
                    { ActivityCallback(a, 19).accept(Unit) }
                )
            }
            2 -> {
                val fragment = t as BasePsnLoginFragment<*>
                val context: FragmentActivity? = fragment.activity
                // The interstitial is only requested while the fragment still has an activity, but
                // finish follows right after, not from an ad callback.
                if (context != null) {
                    val adsManager = fragment.adsManager
                    adsManager.showInterstitial(context, "back_btn")
                }
                fragment.requireActivity().finish()
            }
            // Kinds 3 to 14 hand the cast target and the clicked view, unchanged, to a static
            // method on the target's class.
            3 -> ComponentButton.a(t as ComponentButton, v)
            4 -> ComponentFrameLayout.a(t as ComponentFrameLayout, v)
            5 -> ComponentGridView.a(t as ComponentGridView, v)
            6 -> ComponentHorizontalScrollView.a(t as ComponentHorizontalScrollView, v)
            7 -> ComponentImageView.a(t as ComponentImageView, v)
            8 -> ComponentInduceClickView.a(t as ComponentInduceClickView, v)
            9 -> ComponentLinearLayout.a(t as ComponentLinearLayout, v)
            10 -> ComponentListView.a(t as ComponentListView, v)
            11 -> ComponentRelativeLayout.a(t as ComponentRelativeLayout, v)
            12 -> ComponentScrollView.a(t as ComponentScrollView, v)
            13 -> ComponentTextView.a(t as ComponentTextView, v)
            14 -> ComponentWebView.a(t as ComponentWebView, v)
            15 -> {
                val activity = t as DSWeeklyActivity
                // One callback serves both the ad-close path and the direct paths, so the screen
                // finishes the same way on each.
                val callback = { activity.finish() }
                // Premium users close at once; others may see the dismiss ad first.
                if (!activity.billingClientManager.isPremium) {
                    // Falls back to the callback when no ad was shown
                    if (!activity.adsManager.showAd(activity, "dismiss_ds") { callback() }) {
                        // showAd returning false means no ad was shown, so the action
                        // must run here or it would never run.
                        callback.invoke()
                    }
                } else {
                    callback.invoke()
                }
            }
            16 -> {
                var config: FreeConcept? = null
                try {
                    config = Gson().fromJson(
                        RemoteConfig.freeConceptUs.second,
                        FreeConcept::class.java
                    )
                } catch (e: Exception) {
                    // A missing or malformed config leaves it null
                }
                // A null config or option falls back to 0 here, but the config null check below
                // still blocks the grant in that case.
                val option = FreeOption.fromValue(config?.option ?: 0)
                val activity = t as DirectStoreDarkBlueActivity
                // Only a parsed config whose option is THREE grants the free period; any other
                // option, or none, shows the ended-event toast.
                if (config != null && option == FreeOption.THREE) {
                    val manager = activity.freeVersionManager
                    // A missing day count becomes 0, so the expiry worker runs with no delay; a
                    // day of 7 schedules it seven days out.
                    val days = config.day ?: 0
                    manager.preferences.save(true, "APP_FREE_VERSION")
                    val builder = OneTimeWorkRequest.Builder(ExpiredFreeVersionWorker::class.java)
                    builder.setInitialDelay(days.toLong(), TimeUnit.DAYS)
                    val request = builder.build()
                    // Policy 2 (APPEND): a later start queues its expiry behind one already
                    // under this unique name, as the purchase check's own expiry may be.
                    manager.workScheduler.enqueueUniqueWork("ExpiredFreeVersionWorker", ExistingWorkPolicy.APPEND, request)
                } else {
                    Toast.makeText(
                        activity,
                        "Sorry! Free event is end!",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // The screen finishes on both outcomes, after the toast is shown or the work is
                // queued.
                activity.finish()
            }
            17 -> {
                val activity: BaseDirectStoreActivity<*> = t as DirectStoreDay1Activity
                // The finish is handed to showAdThenAction under the dismiss_ds placement, so when
                // it runs depends on that method.
                activity.showAdThenAction("dismiss_ds") { activity.finish() }
            }
            18 -> {
                // Same free-version flow as kind 16, for the light-blue screen; a change to one
                // copy has to be made in the other.
                var config: FreeConcept? = null
                try {
                    config = Gson().fromJson(
                        RemoteConfig.freeConceptUs.second,
                        FreeConcept::class.java
                    )
                } catch (e: Exception) {
                    // A missing or malformed config leaves it null
                }
                val option = FreeOption.fromValue(config?.option ?: 0)
                val activity = t as DirectStoreLightBlueActivity
                if (config != null && option == FreeOption.THREE) {
                    val manager = activity.freeVersionManager
                    val days = config.day ?: 0
                    manager.preferences.save(true, "APP_FREE_VERSION")
                    val builder = OneTimeWorkRequest.Builder(ExpiredFreeVersionWorker::class.java)
                    builder.setInitialDelay(days.toLong(), TimeUnit.DAYS)
                    val request = builder.build()
                    manager.workScheduler.enqueueUniqueWork("ExpiredFreeVersionWorker", ExistingWorkPolicy.APPEND, request)
                } else {
                    Toast.makeText(
                        activity,
                        "Sorry! Free event is end!",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                activity.finish()
            }
            19 -> {
                // Though named activity, this is a store view that offers both showAdThenAction
                // and finish.
                val activity = t as DirectStoreNovView
                activity.showAdThenAction("dismiss_ds") { activity.finish() }
            }
            // The target is a zero-argument function; its return value is dropped.
            20 -> (t as Function0<*>).invoke()
            21 -> {
                // The event is logged before the target is cast, so it is recorded on every click
                // of this kind.
                EventTracker.logEvent(AnalyticsEvent("guide_fix_sign_in_issue_ok"))
                val fragment = t as GuideFixSignInIssueDialogFragment
                fragment.parentFragment
                fragment.dismissAllowingStateLoss()
            }
            // Like kinds 3 to 14, kinds 22, 27 and 28 pass the cast target and the view on to a
            // static method of a class.
            22 -> com.inmobi.media.K3.a(t as com.inmobi.media.K3, v)
            23 -> {
                val fragment = t as KeyboardDialogFragment
                val activity: FragmentActivity? = fragment.activity
                // A host activity that is not a SessionHost skips submission; one that is must
                // also be a PlayActivity for the cast below.
                val holder: SessionHost? = (activity as? SessionHost)
                if (holder != null) {
                    val streamSession: StreamSession? = (holder as PlayActivity).viewModel.streamSession
                    if (streamSession != null) {
                        val session: Session? = streamSession.session
                        // Submission happens only when both the stream session and its session
                        // exist; otherwise the typed text is not sent.
                        session?.submitKeyboard()
                    }
                }
                // Cleared on every path, before the dismiss call, whether or not text was
                // submitted.
                fragment.rejectKeyboardOnDismiss = false
                fragment.dismissAllowingStateLoss()
            }
            24 -> (t as LoadingDSDialog).dismissLoading(true)
            25 -> (t as LoadingDSDialogNoBinding).dismissLoading(true)
            // Material's date-picker header toggle (its click work is private there): the toggle flips.
            26 -> (v as? android.widget.Checkable)?.toggle()
            27 -> MaxNativeAdView.b(t as MaxNativeAd, v)
            28 -> MoreOfferContainerView.c(t as MoreOfferContainerView, v)
            else -> {
                (t as OnboardNativeOneFragment).onboardViewModel.onEvent(ClickEvent.ONBOARD_NATIVE_ONE)
            }
        }
    }
}
