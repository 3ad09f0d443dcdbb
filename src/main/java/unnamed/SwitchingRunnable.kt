/*
 * Packs many small posted tasks into one Runnable: run switches on opcode and casts target and
 * argument to the types that branch expects, so a mismatched pair fails with ClassCastException
 * when the task runs. Most branches just forward the pair to a static helper. The rest shift a
 * layout, feed a serial executor, apply a player's playback-info update, deliver a player message,
 * report a fragment policy violation, scroll a dialog, resume a continuation, or process a copy of
 * recorded purchases. Branches share no state, and each instance does one job.
 */
package unnamed

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.ScrollView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.strictmode.Violation
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted

import co.solvaza.psremote.ui.alertdialog.GuideFixSignInIssueDialogFragment
import co.solvaza.psremote.ui.touchcontrols.DefaultTouchControlsFragment

import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.auth.User
import com.google.firebase.firestore.core.FirestoreClient
import com.google.firebase.firestore.model.mutation.Mutation
import com.google.firebase.firestore.util.ExponentialBackoff
import com.google.firebase.messaging.ImageDownload
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiBanner
import com.inmobi.media.Dk
import com.inmobi.media.J5
import com.inmobi.media.V1
import com.inmobi.media.gk
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.ironsource.D5
import com.ironsource.Fa
import com.ironsource.environment.thread.IronSourceThreadManager
import com.unity3d.ironsourceads.internal.services.InlineStoreActivity
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener

import java.io.IOException
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.CountDownLatch

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch

@OptIn(ExperimentalCoroutinesApi::class)
class SwitchingRunnable(
    @JvmField val opcode: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {
    override fun run() {
        when (opcode) {
            0 -> {
                val uiState = (argument as DefaultTouchControlsFragment).viewModel.touchControlsState
                val layout = target as ConstraintLayout
                // When closed, the layout is shifted down by its own height, so a 300 px layout
                // gets translationY 300f; any other state puts it back at 0.
                layout.translationY =
                    if (uiState == TouchControlsState.CLOSE) layout.height.toFloat() else 0F
            }

            1 -> {
                val executor = target as SerialExecutor
                val event = argument as Runnable
                // check throws IllegalStateException with this message if the deque refuses the
                // task; scheduleNext is called only after a successful enqueue.
                check((executor.tasks as ArrayDeque<Runnable>).offer(event)) { "cannot enqueue any more runnables" }
                executor.scheduleNext()
            }

            // Opcodes 2 to 6 pass the same target to the same static name; only the argument's
            // cast differs, and it selects the overload that is called.
            2 -> Dk.a(target as Dk, argument as gk)

            3 -> Dk.a(target as Dk, argument as String)

            4 -> Dk.a(target as Dk, argument as InMobiAdRequestStatus)

            5 -> Dk.a(target as Dk, argument as V1)

            6 -> Dk.a(target as Dk, argument as AdMetaInfo)

            7 -> DownloadHelper.c(target as DownloadHelper, argument as IOException)

            8 -> DownloadHelper.f(target as DownloadHelper, argument as DownloadHelper.Callback)

            9 -> {
                val player = target as PlayerImpl
                val update = argument as PlaybackInfoChange
                // Acknowledgements are subtracted first. For example, 3 pending minus 2
                // acknowledged leaves 1, so only the discontinuity is recorded and the new info
                // waits.
                player.pendingOperationAcks -= update.operationAcks
                val pendingAcks = player.pendingOperationAcks
                var resetPosition = true
                if (update.positionDiscontinuity) {
                    player.pendingDiscontinuityReason = update.discontinuityReason
                    player.pendingDiscontinuity = true
                }
                if (pendingAcks == 0) {
                    val newPlaybackInfo = update.playbackInfo as PlaybackState
                    val newTimeline = newPlaybackInfo.timeline
                    // A change from a non-empty to an empty timeline resets the masking window
                    // index to -1 and its position to 0.
                    if (!player.playbackInfo.timeline.isEmpty() && newTimeline.isEmpty()) {
                        player.maskingWindowIndex = -1
                        player.maskingWindowPositionMs = 0L
                    }
                    if (!newTimeline.isEmpty()) {
                        val periods = Arrays.asList(*(newTimeline as PlaylistTimeline).timelines)
                        // The new timeline must hold one child timeline per media source holder,
                        // or checkState fails; each holder then gets its matching child by index.
                        Checks.checkState(periods.size == player.mediaSourceHolders.size)
                        for (i in periods.indices) {
                            (player.mediaSourceHolders[i] as SourceHolder).timeline = periods[i]
                        }
                    }
                    var windowStartPositionUs = -9223372036854775807L
                    if (player.pendingDiscontinuity) {
                        // A reset is skipped when the discontinuity starts exactly where the
                        // current info already is in the same period, for example both at 5000000
                        // microseconds.
                        if (newPlaybackInfo.periodId == player.playbackInfo.periodId &&
                            newPlaybackInfo.discontinuityStartPositionUs == player.playbackInfo.positionUs
                        ) {
                            resetPosition = false
                        }
                        if (resetPosition) {
                            if (!newTimeline.isEmpty() && !newPlaybackInfo.periodId.isAd()) {
                                val periodId = newPlaybackInfo.periodId
                                val periodPositionUs = newPlaybackInfo.discontinuityStartPositionUs
                                val period = player.period
                                newTimeline.getPeriodByUid(periodId.periodUid, period)
                                // The window start is the period-relative start plus the period's
                                // offset in its window, so 2000000 + 500000 gives 2500000
                                // microseconds; ads and empty timelines use the discontinuity
                                // start as is.
                                windowStartPositionUs = periodPositionUs + period.positionInWindowUs
                            } else {
                                windowStartPositionUs = newPlaybackInfo.discontinuityStartPositionUs
                            }
                        }
                    } else {
                        resetPosition = false
                    }
                    // The pending flag is cleared before updatePlaybackInfo, so it does not carry
                    // into the next update.
                    player.pendingDiscontinuity = false
                    player.updatePlaybackInfo(
                        newPlaybackInfo,
                        1,
                        resetPosition,
                        player.pendingDiscontinuityReason,
                        windowStartPositionUs,
                        -1,
                        false
                    )
                }
            }

            10 -> {
                val obj = argument as PendingMessage
                try {
                    // A message cancelled after it was posted is dropped, not delivered.
                    if (synchronized(obj) { obj.canceled }) return
                    try {
                        obj.target.handleMessage(obj.type, obj.payload)
                    } finally {
                        // The message is marked processed in finally, whether the handler returns
                        // or throws; a cancelled message returns above without being marked.
                        obj.markAsProcessed(true)
                    }
                } catch (e: PlaybackFailure) {
                    // A PlaybackFailure from the handler is logged and rethrown wrapped in
                    // RuntimeException.
                    LogUtil.error(
                        "ExoPlayerImplInternal",
                        "Unexpected error delivering message on external thread.",
                        e
                    )
                    throw RuntimeException(e)
                }
            }

            // Opcodes 11 to 18 likewise forward to static helpers on the imported classes, passing
            // target first.
            11 -> ExponentialBackoff.a(target as ExponentialBackoff, argument as Runnable)
            12 -> {
                Fa.p(target as LevelPlayAdError, argument as Fa)
                return
            }

            13 -> {
                Fa.n(target as Fa, argument as LevelPlayBannerAdViewListener)
                return
            }

            14 -> MapProcessor.process(target as MapProcessor, argument as HashMap<*, *>)
            15 -> FirebaseFirestore.a(
                target as FirebaseFirestore?,
                argument as TaskCompletionSource<Void>
            )

            16 -> FirestoreClient.r(
                target as FirestoreClient?,
                argument as TaskCompletionSource<Object>
            )

            17 -> FirestoreClient.s(target as FirestoreClient?, argument as User)
            18 -> FirestoreClient.p(target as FirestoreClient?, argument as List<Mutation>)
            19 -> {
                val violation = argument as Violation
                val name = target as String
                Log.e(
                    "FragmentStrictMode",
                    "Policy violation with PENALTY_DEATH in $name",
                    violation
                )
                // The violation is logged and then thrown out of run, so it reaches whoever runs
                // this task.
                throw violation
            }

            20 -> {
                val self = target as GuideFixSignInIssueDialogFragment
                // viewLifecycleOwner throws while the fragment has no view, so the scroll is
                // skipped in that case; the launched job belongs to the view lifecycle's scope and
                // is cancelled with it.
                if (self.view != null) {
                    val viewLifecycleOwner = self.viewLifecycleOwner
                    val scrollView = argument as ScrollView
                    // Once the view is started, the laid-out content is shown from its top (the
                    // link text is focusable, and a scroll view brings a focused child into view).
                    viewLifecycleOwner.lifecycleScope.launch {
                        viewLifecycleOwner.withStarted { scrollView.fullScroll(View.FOCUS_UP) }
                    }
                }
            }

            // kotlinx.coroutines' HandlerContext.scheduleResumeAfterDelay: resumes on the handler thread.
            21 -> with(target as CancellableContinuation<Unit>) { (argument as CoroutineDispatcher).resumeUndispatched(Unit) }

            22 -> {
                val tcs = argument as TaskCompletionSource<Void>
                ImageDownload.a(target as ImageDownload, tcs)
            }

            23 -> NamedCallbacks.dispatch(target as String, argument as Function1<*, *>)
            24 -> {
                val purchaseManager = target as PurchaseHistoryLogger
                val queryPurchaseHistoryRunnable = argument as PurchaseHistoryQuery
                // processPurchases receives a new ArrayList copy of the purchases list, not the
                // live list.
                purchaseManager.processPurchases(ArrayList(purchaseManager.purchases), queryPurchaseHistoryRunnable)
            }

            25 -> {
                val fn = argument as Function0<Unit>
                InMobiBanner.a(target as InMobiBanner, fn)
            }

            26 -> InMobiSdk.b(target as SdkInitializationListener, argument as String)

            27 -> {
                val callback = target as Map<*, *>
                val e = argument as D5
                InlineStoreActivity.b(callback, e)
            }

            28 -> {
                val proc = target as Runnable
                val lock = argument as CountDownLatch
                IronSourceThreadManager.b(proc, lock)
            }

            else -> {
                // Every opcode outside 0 to 28, negatives included, ends here; target may be null,
                // but argument may not.
                val values = target as LinkedHashMap<*, *>?
                val context = argument as Context
                J5.a(values, context)
            }
        }
    }
}
