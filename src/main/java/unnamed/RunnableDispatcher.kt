/*
 * Packs one of thirty deferred actions into a Runnable. kind picks the action, and first and
 * second carry its two arguments, which are cast back to the types that action expects when run
 * executes. Most kinds forward both arguments to a static helper. A few do the work inline:
 * trimming a pending event list, chaining a serial runner, completing a worker future, or building
 * and posting a tooltip. Arguments must have the types the chosen kind casts to, or run throws
 * ClassCastException.
 */
package unnamed

import android.os.Bundle
import android.os.Handler
import android.view.View
import co.solvaza.psremote.ui.touchcontrols.DefaultTouchControlsFragment

/**
 * kind is fixed at construction; kinds 0 through 28 select specific actions, and any other value
 * runs the tooltip branch.
 */
class RunnableDispatcher(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Runnable {
    /**
     * Stores the error as first and the ad unit as second under kind 4, matching the argument
     * roles that branch reads back.
     */
    constructor(adUnit: com.ironsource.re?, error: com.ironsource.mediationsdk.logger.IronSourceError?) :
        this(4, error, adUnit)

    override fun run() {
        // Nullable casts let null arguments through to the target; non-null casts, as in kinds 7,
        // 8, 15, 21 to 24 and 28 onward, throw on null.
        when (kind) {
            0 -> com.ironsource.A9.c(first as com.ironsource.mediationsdk.logger.IronSourceError?,
                second as com.ironsource.A9?)
            1 -> com.ironsource.A9.b(first as com.unity3d.ironsourceads.interstitial.InterstitialAd?,
                second as com.ironsource.A9?)
            2 -> com.google.firebase.firestore.core.ActivityScope.a(
                first as androidx.fragment.app.FragmentActivity?, second as Runnable?)
            3 -> com.google.firebase.firestore.core.ActivityScope.b(
                first as android.app.Activity?, second as Runnable?)
            4 -> com.ironsource.Ae.j(second as com.ironsource.re?,
                first as com.ironsource.mediationsdk.logger.IronSourceError?)
            5 -> SparseArrayTasks.applyEntries(
                first as EntryOwner?, second as android.util.LongSparseArray<*>?)
            6 -> ItemBinder.bindItem(
                first as ItemBinder?, second as BindableItem?)
            7 -> {
                val events = second as List<*>
                // Only events that are not excluded and are tracked count. For them, the first
                // five calls after a reset prepend the events and raise addCount, and the next
                // call clears the pending list and resets addCount to 0 instead of adding.
                if (EventCache.excludedEvents.contains(first as Int?).not()) {
                    if (EventCache.trackedEvents.contains(first)) {
                        if (EventCache.addCount >= 5) {
                            EventCache.getPendingEvents().clear()
                            EventCache.addCount = 0
                        } else {
                            EventCache.getPendingEvents().addAll(0, events)
                            EventCache.addCount += 1
                        }
                    }
                }
            }
            8 -> {
                val task = second as Runnable?
                val executor = first as SerialTaskRunner
                // finally advances the runner even if the task throws, so later tasks still get
                // their turn; the task's exception still propagates.
                try {
                    task!!.run()
                } finally {
                    executor.runNext()
                }
            }
            9 -> com.applovin.impl.sdk.AppLovinAdServiceImpl.e(
                first as com.applovin.sdk.AppLovinAdLoadListener?,
                second as com.applovin.impl.sdk.ad.b?)
            10 -> com.applovin.mediation.adapters.AppLovinAdapterAdViewListener.a(
                first as com.applovin.mediation.adapters.AppLovinAdapterAdViewListener?, second as com.applovin.sdk.AppLovinAd?)
            11 -> com.applovin.adview.AppLovinFullscreenActivity.c(
                first as com.applovin.adview.AppLovinFullscreenActivity?, second as Long?)
            12 -> com.applovin.adview.AppLovinFullscreenActivity.a(
                first as com.applovin.adview.AppLovinFullscreenActivity?, second as com.applovin.impl.n2?)
            13 -> com.google.firebase.firestore.util.AsyncQueue.e(
                first as com.google.firebase.firestore.util.AsyncQueue?,
                second as com.google.firebase.firestore.util.AsyncQueue.TimerId?)
            14 -> com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher.c(
                first as com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher?, second as String?)
            15 -> {
                val owner = first as HandlerDispatcher
                val client = second as DecoderStats
                // The empty synchronized block only waits until no other thread holds the client's
                // lock before the event is sent.
                synchronized(client) {}
                val listener = owner.listener as PlayerListener
                val sdkInt = PlatformInfo.sdkInt
                // The event is stamped with the event time of the collector's current period.
                val collector = listener.player.eventCollector
                collector.sendEvent(collector.createEventTime(collector.periodTracker.currentPeriod), 1013,
                    CollectorEvent(7))
            }
            16 -> com.google.firebase.firestore.util.BackgroundQueue.a(
                first as com.google.firebase.firestore.util.BackgroundQueue?, second as Runnable?)
            17 -> AdController.Listener.dispatch(
                first as AdController?, second as AdEvent?)
            18 -> com.unity3d.services.ads.gmascar.managers.BiddingBaseManager.a(
                first as com.unity3d.services.ads.gmascar.managers.BiddingBaseManager?, second as com.unity3d.services.ads.gmascar.models.BiddingSignals?)
            19 -> com.unity3d.services.ads.gmascar.managers.BiddingBaseManager.b(
                first as com.unity3d.services.ads.gmascar.managers.BiddingBaseManager?, second as String?)
            20 -> com.google.common.util.concurrent.Callables.a(
                first as com.google.common.base.Supplier<*>?, second as Runnable?)
            21 -> {
                val eventName = first as String
                val parameters = second as Bundle
                val context = com.facebook.v.a()
                com.facebook.appevents.j(context, null).a(eventName, parameters)
            }
            22 -> androidx.activity.ComponentActivity.addObserverForBackInvoker(
                first as androidx.activity.ComponentActivity, second as BackDispatcher)
            23 -> {
                val observers = first as List<ValueListener>
                val event = second as ValueNotifier
                // Each observer reads event.value at its own call, so a change made by an earlier
                // observer is seen by later ones.
                for (observer in observers) {
                    observer.onValue(event.value)
                }
            }
            24 -> {
                val worker = first as androidx.work.impl.workers.ConstraintTrackingWorker
                val source = second as com.google.common.util.concurrent.ListenableFuture<*>
                // Under the lock on worker.c, a true worker.d completes worker.e with a
                // RetryResult; otherwise worker.e follows source. Holding the lock keeps the check
                // and the completion from interleaving with other code that locks worker.c.
                synchronized(worker.c) {
                    if (worker.d) {
                        val result = worker.e
                        val tag = WorkerLogs.tag
                        result.set(RetryResult())
                    } else {
                        worker.e.setFuture(source)
                    }
                }
            }
            25 -> com.inmobi.media.D1.a(
                first as android.content.Context?, second as com.inmobi.media.D1?)
            26 -> ErrorSource.Reporter.report(
                first as ErrorSource?, second as Throwable?)
            27 -> com.google.android.exoplayer2.audio.DefaultAudioSink.a(
                first as android.media.AudioTrack?, second as com.google.android.exoplayer2.util.ConditionVariable?)
            28 -> {
                val descriptor = second as PlaybackUpdate?
                val playlist = (first as PlayerHolder).player as MediaPlayerCore
                // With no handler, the update is dropped; otherwise it is posted as a DispatchTask
                // rather than run on this thread.
                val handler = playlist.dispatcher.handler as Handler?
                if (handler != null) {
                    handler.post(
                        DispatchTask(playlist.dispatcher, descriptor, 2))
                }
            }
            else -> {
                val anchor = second as View?
                val fragment = first as DefaultTouchControlsFragment
                // The tooltip's click listener is built from this provider, which wraps the anchor
                // and the fragment.
                val viewIdProvider = XIdProvider(2, anchor, fragment)
                val ctx = fragment.requireContext()
                val tooltip = TooltipBuilder(ctx)
                // The value 10 is converted by Dimens.toPixels for the current context before use
                // as the padding on each side.
                tooltip.paddingLeft = Dimens.toPixels(ctx, 10)
                tooltip.paddingTop = Dimens.toPixels(ctx, 10)
                tooltip.paddingRight = Dimens.toPixels(ctx, 10)
                tooltip.paddingBottom = Dimens.toPixels(ctx, 10)
                tooltip.arrowVisible = false
                tooltip.overlayEnabled = true
                tooltip.overlayColor = ColorLookup.getColor(ctx, ColorResIds.tooltip_overlay_color)
                tooltip.text = ctx.getString(StringIds.l3r3_tooltip_message)
                tooltip.overlayShape = OverlayShape()
                tooltip.overlayPadding = 5f
                tooltip.backgroundColor = ColorLookup.getColor(ctx, ColorResIds.colorPrimary)
                // viewLifecycleOwner throws when the fragment has no view, so the lifecycle is
                // bound only if the view exists.
                if (fragment.view != null) {
                    tooltip.lifecycleOwner = fragment.viewLifecycleOwner
                }
                tooltip.dismissOnTouchOutside = true
                tooltip.animation = TooltipAnimation.ELASTIC
                // The tooltip dismisses itself after 5000 ms, or on a touch outside it.
                tooltip.autoDismissDuration = 5000L
                tooltip.textSize = 16f
                tooltip.clickListener = ClickListenerAdapter(viewIdProvider)
                val targetView = Tooltip(ctx, tooltip)
                // Showing is posted to the anchor's message queue instead of done inline; a null
                // anchor throws here.
                anchor!!.post(
                    ShowTooltipTask(targetView, anchor, targetView, anchor,
                        1))
            }
        }
    }
}
