/*
 * Packs many small callbacks into one Function1 class. The integer kind, fixed at construction,
 * picks a branch in invoke, and each branch casts the captured object and the argument to the
 * types that branch expects. Callers must pair each kind with a matching captured value and
 * argument type, or the cast throws ClassCastException when the function is called. Branches that
 * only cause side effects return Unit, while the rest return a computed value such as a string, a
 * boolean, a response or a mapped state.
 */
package unnamed

import co.solvaza.psremote.ui.play.PlayViewModel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import co.solvaza.chiaki.ControllerState
import co.solvaza.chiaki.TriggerEffectsEvent
import co.solvaza.chiaki.session.AdaptiveTriggerHapticEngine
import co.solvaza.chiaki.session.StreamSession
import co.solvaza.chiaki.session.StreamState
import co.solvaza.chiaki.session.StreamStateConnected
import co.solvaza.chiaki.session.StreamStateConnecting
import co.solvaza.chiaki.session.StreamStateIdle
import co.solvaza.chiaki.session.StreamStateQuit
import co.solvaza.library.objects.SkuInfo
import co.solvaza.psremote.databinding.ActivityDirectStoreDay1Binding
import co.solvaza.psremote.databinding.ActivityHomeBinding
import co.solvaza.psremote.databinding.ActivitySettingBinding
import co.solvaza.psremote.databinding.FragmentDisconnectBinding
import co.solvaza.psremote.databinding.FragmentLogoutAlertBinding
import co.solvaza.psremote.databinding.FragmentPlayInterruptBinding
import co.solvaza.psremote.ui.BasePSSplashActivity
import co.solvaza.psremote.ui.alertdialog.DisconnectDialogFragment
import co.solvaza.psremote.ui.alertdialog.LogoutAlertDialogFragment
import co.solvaza.psremote.ui.alertdialog.PlayInterruptDialogFragment
import co.solvaza.psremote.ui.home.HomeActivity
import co.solvaza.psremote.ui.setting.SettingActivity
import co.solvaza.psremote.ui.store.DirectStoreDay1Activity
import co.solvaza.psremote.ui.touchcontrols.TouchpadOnlyFragment
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import androidx.sqlite.db.SupportSQLiteOpenHelper
import okhttp3.Interceptor
import org.json.JSONObject
import java.util.Locale
import java.util.concurrent.Callable
import kotlin.collections.AbstractCollection
import kotlin.collections.AbstractMap
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

/**
 * The captured value and kind never change after construction, so each instance always runs the
 * same branch.
 */
class LambdaDispatcher(
    @JvmField val captured: Any?,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Wraps a no-argument function as kind 22, so the argument passed to invoke is ignored.
     */
    constructor(function: Function0<*>) : this(function, 22)

    /**
     * Any kind not matched below falls to the else branch, so an unexpected kind still casts
     * captured and may throw.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        22 -> (captured as Function0<*>).invoke()

        27 -> com.inmobi.media.V5.a(captured as com.inmobi.media.V5, p1 as JSONObject?)

        17 -> com.inmobi.media.Q5.a(captured as com.inmobi.media.Q5, p1 as JSONObject?)

        11 -> com.inmobi.media.La.a(captured as com.inmobi.media.La, p1 as com.inmobi.media.I2?)

        21 -> ((captured as CallableHolder).callable as Callable<*>).call()

        // Anything other than a NativeAd is ignored. The ad is only bound while the fragment's
        // activity exists and is not destroyed, finishing or changing configuration.
        8 -> {
            val event = p1
            if (event is NativeAd) {
                val f = captured as DisconnectDialogFragment
                val activity = f.getActivity()
                if (activity != null && !activity.isDestroyed && !activity.isFinishing && !activity.isChangingConfigurations) {
                    val adContainer =
                        (f.binding as FragmentDisconnectBinding?)?.nativeAdsContainer
                    adContainer?.run {
                        // Clears the container first, so a second ad replaces the first instead of
                        // stacking beside it.
                        removeAllViews()
                        val nativeAdView = LayoutInflater.from(context).inflate(LayoutIds.item_native_ads_land_scape, null) as NativeAdView
                        addView(nativeAdView)
                        AdsUtils.bindNativeAd(nativeAdView, event)
                    }
                }
            }
            Unit
        }

        // Follows the same flow as kind 8 but inflates the large native ad layout instead of the
        // landscape one.
        12 -> {
            val event = p1
            if (event is NativeAd) {
                val f = captured as LogoutAlertDialogFragment
                val activity = f.getActivity()
                if (activity != null && !activity.isDestroyed && !activity.isFinishing && !activity.isChangingConfigurations) {
                    val adContainer =
                        (f.binding as FragmentLogoutAlertBinding?)?.nativeAdsContainer
                    adContainer?.run {
                        removeAllViews()
                        val nativeAdView = LayoutInflater.from(context).inflate(LayoutIds.item_native_ads_large, null) as NativeAdView
                        addView(nativeAdView)
                        AdsUtils.bindNativeAd(nativeAdView, event)
                    }
                }
            }
            Unit
        }

        // Follows the same flow as kind 8, using the landscape layout in the play-interrupt
        // fragment's container.
        15 -> {
            val event = p1
            if (event is NativeAd) {
                val f = captured as PlayInterruptDialogFragment
                val activity = f.getActivity()
                if (activity != null && !activity.isDestroyed && !activity.isFinishing && !activity.isChangingConfigurations) {
                    val adContainer =
                        (f.binding as FragmentPlayInterruptBinding?)?.nativeAdsContainer
                    adContainer?.run {
                        removeAllViews()
                        val nativeAdView = LayoutInflater.from(context).inflate(LayoutIds.item_native_ads_land_scape, null) as NativeAdView
                        addView(nativeAdView)
                        AdsUtils.bindNativeAd(nativeAdView, event)
                    }
                }
            }
            Unit
        }

        // Closes the store screen by simulating a tap on its close button, so any click listener
        // on that button runs as well.
        7 -> {
            (captured as DirectStoreDay1Activity).viewBinding.closeButton.performClick()
            Unit
        }

        // Interceptor step that sets the Authorization header to the captured string.
        // Request.Builder.header replaces any earlier value with that name rather than adding a
        // second one.
        2 -> {
            val chain = p1 as Interceptor.Chain
            chain.proceed(
                chain.request().newBuilder().header("Authorization", captured as String)
                    .build()
            )
        }

        26 -> {
            val kTypeProjection = p1 as KTypeProjection
            val variance = kTypeProjection.variance
            // A null variance marks a star projection, which is rendered as "*".
            if (variance == null) {
                "*"
            } else {
                val type = kTypeProjection.type
                // Uses the TypeRenderer form when the type supports it and falls back to toString.
                // For example, OUT with a rendered type of kotlin.String gives "out
                // kotlin.String".
                val typeString = (type as? TypeRenderer)?.render(true) ?: type.toString()
                when (variance) {
                    KVariance.INVARIANT -> typeString
                    KVariance.IN -> "in $typeString"
                    KVariance.OUT -> "out $typeString"
                }
            }
        }

        3 -> {
            val splashEvent = p1 as SplashProgress
            // The splash proceeds only once progress reports completed or skipped, and other
            // progress events do nothing.
            if (splashEvent.isCompleted || splashEvent.isSkipped) {
                (captured as BasePSSplashActivity<*>).onClickButton()
            }
            Unit
        }

        4 -> com.inmobi.media.Bh.a(captured as Set<*>, p1 as com.inmobi.media.m4?)

        // Looks up the entry at the given index and returns its nickname. An index outside the
        // captured list throws IndexOutOfBoundsException.
        6 -> (p1 as Int).let { (captured as List<*>)[it] as ConnectInfoSource }
            .let { it.nickname }

        20 -> (captured as SupportSQLiteOpenHelper.Factory).create(p1 as SupportSQLiteOpenHelper.Configuration)

        // Returns the match group at that index, which is null when that group did not take part
        // in the match.
        13 -> ((captured as kotlin.text.MatchGroupCollection)[p1 as Int])

        18 -> {
            val info = p1 as SkuInfo

            val isTrial = info.isTrial
            // The trial period is formatted and then lowercased with Locale.ROOT, so the result
            // does not depend on the device locale.
            val trialPeriod = PeriodFormatter.format(info.trialPeriod).lowercase(Locale.ROOT)
            val normalPeriod = info.subscriptionPeriod.lowercase(Locale.ROOT)
            // For example, a price of 9.99, a currency of USD and a period of "Month" give "9.99
            // USD per month".
            val skuText =
                "${SkuFormatter.price(info.sku.details)} ${SkuFormatter.currency(info.sku.details)}" + " per $normalPeriod"

            val context = this.captured as Context
            // Trial packages pass the trial period before the price text, while other packages
            // pass the price text before the period. The string resource decides where each one
            // appears.
            if (isTrial) {
                "${info.displayName} ${
                    context.getString(
                        StringIds.term_text_trial, trialPeriod, skuText
                    )
                }"
            } else {
                "${info.displayName} ${
                    context.getString(
                        StringIds.term_text_package, skuText, normalPeriod
                    )
                }"
            }
        }

        25 -> {
            (captured as TouchpadOnlyFragment).updateVisibility(p1 as Boolean)
            Unit
        }

        // Ads are turned off for premium users. The ad container is emptied only in the premium
        // case and is not refilled here when premium is false.
        23 -> {
            val isPremium = p1 as Boolean
            val activity = captured as SettingActivity
            activity.adsManager.setAdsEnabled(!isPremium)
            val binding = activity.viewBinding
            if (isPremium) {
                binding.linearAds.removeAllViews()
            }
            binding.imgBannerPremium.setImageResource(if (isPremium) DrawableIds.bg_premium else DrawableIds.bg_banner)
            Unit
        }

        // kotlin.collections.AbstractMap.toString's entry text.
        1 -> (p1 as Map.Entry<*, *>).let { "${if (it.key === captured) "(this Map)" else it.key}=${if (it.value === captured) "(this Map)" else it.value}" }

        16 -> {
            val streamState = p1 as StreamState
            val viewModel = captured as PlayViewModel
            // Retry a quit that was not a deliberate stop, up to five times
            if (streamState is StreamStateQuit && !streamState.reason.isStopped && viewModel.reconnectAttempts <= 4) {
                // The counter is checked before it is incremented, so values 0 through 4 are
                // allowed a retry and the fifth retry raises it to 5, which blocks any further
                // one.
                viewModel.reconnectAttempts += 1
                viewModel.reconnectLater()
                // Observers see Connecting instead of Quit while the delayed reconnect is pending.
                StreamStateConnecting
            } else {
                // While a reconnect is in progress, an Idle state is also shown as Connecting, so
                // the screen does not flash idle between attempts.
                if (viewModel.reconnecting && streamState == StreamStateIdle) {
                    StreamStateConnecting
                } else {
                    streamState.also {
                        // The first state that is not Connecting ends the reconnect phase. If a
                        // result report is pending, it sends Success for Connected and Fail for
                        // anything else, then clears the flag so the report is sent only once.
                        if (it !is StreamStateConnecting) {
                            viewModel.reconnecting = false
                            if (viewModel.reportConnectResult) {
                                EventTracker.track(
                                    when (it) {
                                        is StreamStateConnected -> ConnectResultEvent(ConnectResult.Success)
                                        else -> ConnectResultEvent(ConnectResult.Fail)
                                    }
                                )
                                viewModel.reportConnectResult = false
                            }
                        }
                    }
                }
            }
        }

        19 -> {
            (captured as DatabaseOwner).connection = p1 as DbConnection
            Unit
        }

        // Passes whether the user is premium. The premium case hides the store button, the gift
        // entry and the native ads.
        10 -> {
            val isPremium = p1 as Boolean
            val activity = captured as HomeActivity
            activity.adManager.setAdsEnabled(!isPremium)
            val binding = activity.viewBinding
            if (isPremium) {
                binding.imgDirectStore.visibility = if (isPremium) View.GONE else View.VISIBLE
                binding.linearGiftLucky.visibility = View.GONE
                activity.hideNativeAds()
            } else {
                // This branch reads premium status from the billing client manager instead of the
                // argument, so the store button stays hidden if that manager still reports
                // premium.
                binding.imgDirectStore.visibility = if (activity.billingClientManager.isPremium) View.GONE else View.VISIBLE
            }
            Unit
        }

        24 -> (captured as StreamSession).applyControllerState(
            p1 as ControllerState
        )

        28 -> com.inmobi.media.Z.a(captured as com.inmobi.media.Z, p1 as com.inmobi.media.W?)

        // kotlin.collections.AbstractCollection.toString's element text.
        0 -> if (p1 === captured) "(this Collection)" else p1.toString()

        // Builds a fresh "add manually" button from the given context. Its click listener wraps
        // the captured function in a ClickHandler of kind 20.
        9 -> {
            val context = p1 as Context
            LayoutInflater.from(context).inflate(LayoutIds.layout_button_add_manually, null)
                .also { view ->
                    view.setOnClickListener(ClickHandler(captured as Function0<*>, 20))
                }
        }

        14 -> {
            val event = p1 as TriggerEffectsEvent
            (captured as AdaptiveTriggerHapticEngine).updateEffects(
                event.typeLeft, event.typeRight, event.left, event.right
            )
            Unit
        }

        // Hit test of the captured touch point against the view's on-screen bounds, which include
        // the left and top edges but exclude the right and bottom ones. For example, a view at x
        // 100 with width 50 accepts x from 100 to 149 but not 150.
        5 -> {
            p1 as View
            val loc = ViewLocations.positionOnScreen(p1)
            val touchPosition = captured as TouchPosition
            touchPosition.x >= loc.x && touchPosition.x < loc.x + p1.width && touchPosition.y >= loc.y && touchPosition.y < loc.y + p1.height
        }

        else -> com.inmobi.media.a2.a(captured as com.inmobi.media.a2, p1 as com.inmobi.media.a6?)
    }
}
