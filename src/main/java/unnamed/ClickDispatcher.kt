/*
 * Forwards clicks from many different views to per-screen handlers through a single
 * View.OnClickListener class, picking the handler by an integer kind fixed at construction. Each
 * branch casts target to the one type it expects, so a target that does not match its kind throws
 * ClassCastException when clicked. Kinds 0 to 28 have their own branches, and any other value,
 * negative ones included, falls through to the last branch. Some branches act on the target
 * directly (view-model events, dialog dismissal, player track settings, finishing activities),
 * while others only hand the target and the clicked view to a static helper.
 */
package unnamed

import dramerex.sw2

import android.view.View

import androidx.media3.ui.PlayerControlView
import androidx.media3.ui.R

import co.solvaza.psremote.ui.alertdialog.PinRequestDialogFragment
import co.solvaza.psremote.ui.alertdialog.WakeUpDialogFragment
import co.solvaza.psremote.ui.language.SelectLanguageActivity
import co.solvaza.psremote.ui.onboard.OnboardOneFragment
import co.solvaza.psremote.ui.onboard.OnboardThreeFragment
import co.solvaza.psremote.ui.onboard.OnboardTwoFragment
import co.solvaza.psremote.ui.onboard.nativeads.OnboardNativeThreeFragment
import co.solvaza.psremote.ui.onboard.nativeads.OnboardNativeTwoFragment
import co.solvaza.psremote.ui.psnlogin.inapp.PsnInAppLoginFragment
import co.solvaza.psremote.ui.selectfirmware.SelectFirmwareActivity
import co.solvaza.psremote.ui.splash.SplashActivity
import co.solvaza.psremote.ui.streamingsetting.StreamingSettingActivity

import com.mbridge.msdk.config.dynamic.baseview.cusview.SoundImageView

/**
 * The target and kind are set together and never change, so the pairing chosen at construction
 * decides the behaviour of every later click.
 */
public class ClickDispatcher(
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    /**
     * The clicked view v is read only by branch 10 (for its id), branch 20, and the branches that
     * pass it on to a static helper; the other branches ignore it.
     */
    override fun onClick(v: View) {
        when (kind) {
            // Kinds 0 to 4 differ only in the fragment type they cast to and the ClickEvent
            // constant they send to that fragment's onboardViewModel.
            0 -> (target as OnboardNativeThreeFragment)
                .onboardViewModel
                .onEvent(ClickEvent.ONBOARD_NATIVE_THREE)
            1 -> (target as OnboardNativeTwoFragment)
                .onboardViewModel
                .onEvent(ClickEvent.ONBOARD_NATIVE_TWO)
            2 -> (target as OnboardOneFragment)
                .onboardViewModel
                .onEvent(ClickEvent.ONBOARD_ONE)
            3 -> (target as OnboardThreeFragment)
                .onboardViewModel
                .onEvent(ClickEvent.ONBOARD_THREE)
            4 -> (target as OnboardTwoFragment)
                .onboardViewModel
                .onEvent(ClickEvent.ONBOARD_TWO)
            // The dialog is dismissed with the state-loss-tolerant call so the click still closes
            // it after its host has saved state, and only then is the view model stopped.
            5 -> (target as PinRequestDialogFragment).run {
                dismissAllowingStateLoss()
                viewModel.stop()
            }
            6 -> PlayerControlView.a(target as PlayerControlView)
            7 -> (target as PlayerHolder).run {
                // The null check comes before the cast, so a control with no player does nothing
                // instead of throwing.
                val currentPlayer = playerControlView.j0
                // 29: track selection parameters can be changed
                if (currentPlayer != null && (currentPlayer as CommandAwarePlayer).isCommandAvailable(29)) {
                    val parameters = (
                        playerControlView.j0 as MediaPlayerImpl
                    ).selectionParameters()
                    val player = playerControlView.j0
                    // The builder starts from the player's current parameters, so only the
                    // overrides of type 1 are cleared and that type is re-enabled, while every
                    // other setting carries over unchanged into the updated parameters.
                    val builder = SelectionParametersBuilder(parameters)
                    builder.clearOverridesOfType(1)
                    builder.enableTrackType(1)
                    val updated = SelectionParameters(builder)
                    (player as MediaPlayerImpl).updateSelectionParameters(updated)
                    val string = playerControlView.resources.getString(R.string.exo_track_selection_auto)
                    playerControlView.f.n[1] = string
                    playerControlView.k.dismiss()
                }
            }
            // Position 0 and position 1 each call e with a different argument and the same anchor
            // z. Any other position, including a negative one reported for an unbound holder, only
            // calls dismiss on k.
            8 -> (target as TrackViewHolder).run {
                val adapterPosition = bindingAdapterPosition
                val control = playerControlView
                val anchorView = control.z
                if (adapterPosition == 0) {
                    control.e(control.g, anchorView)
                } else if (adapterPosition == 1) {
                    control.e(control.i, anchorView)
                } else {
                    control.k.dismiss()
                }
            }

            // This uses the same guard and builder copy as kind 7, but it clears overrides of type
            // 3 and sets a flags mask instead of re-enabling a type, and it writes no label before
            // calling dismiss on k.
            9 -> (target as PlayerHolder).run {
                val currentPlayer = playerControlView.j0
                if (currentPlayer != null && (currentPlayer as CommandAwarePlayer).isCommandAvailable(29)) {
                    val parameters = (
                        playerControlView.j0 as MediaPlayerImpl
                    ).selectionParameters()
                    val player = playerControlView.j0
                    val builder = SelectionParametersBuilder(parameters)
                    builder.clearOverridesOfType(3)
                    builder.selectionFlagsMask = -3
                    val updated = SelectionParameters(builder)
                    (player as MediaPlayerImpl).updateSelectionParameters(updated)
                    playerControlView.k.dismiss()
                }
            }

            // The hide timeout is reset on every click. An animator starts only for the two
            // overflow ids, so any other view id does nothing beyond that reset.
            10 -> (target as ControlsVisibilityController).let {
                it.resetHideTimeout()
                if (v.id == R.id.exo_overflow_show) {
                    it.overflowShowAnimator.start()
                } else if (v.id == R.id.exo_overflow_hide) {
                    it.overflowHideAnimator.start()
                }
            }

            // The entry point and login source are stored on the view model before loadUrl runs,
            // so they are already set while the page loads. The ad request is made first.
            11 -> (target as PsnInAppLoginFragment).let {
                it.adsManager.showAd(it.activity, "sign_up")
                it.viewModel.entryPoint = LoginEntryPoint.INSIDE
                it.viewModel.loginSource = PsnLoginSource.SIGN_UP_INSIDE
                it.viewModel.loadUrl(
                    "https://id.sonyentertainmentnetwork.com/create_account/?entry=%2Fcreate_account&ui=pr&client_id=YOUR_CLIENT_ID&layout_type=popup&no_captcha=false&PlatformPrivacyWs1=minimal&redirect_uri=https://remoteplay.dl.playstation.net/remoteplay/redirect&request_locale=en_US&response_type=code&scope=psn:clientapp&service_entity=urn:service-entity:psn&service_logo=ps&smcid=remoteplay"
                )
            }

            // Kinds 12 and 16 follow the same pattern: they request the ad tagged "back_btn" and
            // finish the activity right after the request.
            12 -> (target as SelectFirmwareActivity).run {
                adsManager.showAd(this, "back_btn")
                finish()
            }
            // Clearing feature and resetting the selected position to 0 puts the language state
            // back to its start before the activity finishes.
            13 -> (target as SelectLanguageActivity).run {
                feature = null
                languageController.value.selectedPosition = 0
                finish()
            }
            14 -> SoundImageView.b(target as SoundImageView, v)
            15 -> (target as SplashActivity).onClickButton()
            16 -> (target as StreamingSettingActivity).run {
                adsManager.showAd(this, "back_btn")
                finish()
            }

            // If the anchor reference no longer yields a view, removing the scroll listener is
            // skipped, but the popup is still dismissed.
            17 -> (target as ScrollPopup).let {
                val anchorView = it.anchorViewRef.get()
                if (anchorView != null) {
                    val viewTreeObserver = anchorView.viewTreeObserver
                    viewTreeObserver?.removeOnScrollChangedListener(it.scrollChangedListener)
                }
                it.popupWindow?.dismiss()
            }
            // If the argument is missing or not a ConnectionMode, the safe cast yields null and no
            // callback fires; the same happens when the activity does not implement
            // WakeUpListener. The dialog is dismissed in every case.
            18 -> (target as WakeUpDialogFragment).let {
                val playMode = it.arguments?.getSerializable("ARG_PLAY_MODE") as? ConnectionMode
                if (playMode != null) {
                    (
                        it.activity as? WakeUpListener
                        )?.onWakeUpConfirmed(playMode)
                }
                it.dismissAllowingStateLoss()
            }

            19 -> dramerex.bq1.a(target as dramerex.bq1, v)
            // The logger's c call runs only when L.a() returns true. After that the click is
            // forwarded to d_3 if it is set, otherwise to c; when both are null the click goes
            // nowhere.
            20 -> (target as com.facebook.n).let {
                val logger = com.facebook.appevents.j(it.context, null)
                val behaviors = com.facebook.v.a
                if (com.facebook.L.a()) {
                    logger.c(null, it.b_3)
                }
                val clickListener = it.d_3
                if (clickListener != null) {
                    clickListener.onClick(v)
                } else {
                    it.c?.onClick(v)
                }
            }
            21 -> (target as com.facebook.internal.h0).cancel()
            22 -> com.applovin.impl.e1.g(target as com.applovin.impl.e1, v)
            23 -> dramerex.f00.a(target as sw2, v)
            24 -> dramerex.ls0.a(target as dramerex.ls0, v)
            // The creative's url is wrapped in a DismissRule with false before it is passed on. If
            // urlHandler is null, nothing is opened.
            25 -> (target as NotifierHolder).let {
                val notifier = it.notifier
                val url = DismissRule(
                    it.creative.url, false
                )
                notifier.urlHandler?.open(url)
            }

            26 -> com.inmobi.media.nm.a(target as com.inmobi.media.om, v)
            27 -> com.applovin.impl.o1.a(target as com.applovin.impl.o1, v)
            28 -> com.applovin.impl.w1.k(target as com.applovin.impl.w1, v)
            else -> com.inmobi.media.y3.a(target as com.inmobi.media.y3, v)
        }
    }
}
