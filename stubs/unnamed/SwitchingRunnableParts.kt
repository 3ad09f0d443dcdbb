// Stand-ins for third-party library types named by library cases of the merged
// unnamed.SwitchingRunnable: a serial executor (case 1), ExoPlayer's ExoPlayerImpl playback-info
// update and its timeline/period types (case 9), ExoPlayer's PlayerMessage delivery (case 10), an
// SDK's map processor (14) and named callbacks (23), and an ad SDK's purchase-history logger (24,
// reflection on the billing client; not the app's billing). Only the members those cases use; the
// app never builds those cases.
package unnamed

import android.util.Log
import java.util.ArrayDeque
import java.util.concurrent.Executor

open class SerialExecutor(private val executor: Executor) {
    @JvmField val tasks = ArrayDeque<Runnable>()
    private var active: Runnable? = null

    @Synchronized
    fun scheduleNext() {
        active = tasks.poll()
        active?.let { executor.execute(it) }
    }
}

object Checks {
    @JvmStatic
    fun checkState(expression: Boolean) {
        if (!expression) throw IllegalStateException()
    }
}

open class Period {
    @JvmField var uid: Any? = null
    @JvmField var positionInWindowUs: Long = 0L
}

open class Timeline {
    /**
     * This stub always returns true, unlike ExoPlayer's Timeline.isEmpty, which returns whether
     * getWindowCount() is zero.
     */
    open fun isEmpty(): Boolean = true
    open fun getPeriodByUid(uid: Any?, period: Period): Period = period.also { it.uid = uid }
}

class PlaylistTimeline(@JvmField val timelines: Array<Timeline>) : Timeline() {
    override fun isEmpty(): Boolean = timelines.all { it.isEmpty() }
}

data class MediaPeriodId(@JvmField val periodUid: Any?, @JvmField val adGroupIndex: Int = -1) {
    fun isAd(): Boolean = adGroupIndex != -1
}

class PlaybackState(
    @JvmField val timeline: Timeline,
    @JvmField val periodId: MediaPeriodId,
    @JvmField val discontinuityStartPositionUs: Long,
    @JvmField val positionUs: Long
)

class PlaybackInfoChange(
    @JvmField val playbackInfo: PlaybackState,
    @JvmField val operationAcks: Int,
    @JvmField val positionDiscontinuity: Boolean,
    @JvmField val discontinuityReason: Int
)

class SourceHolder {
    @JvmField var timeline: Timeline = Timeline()
}

abstract class PlayerImpl(@JvmField var playbackInfo: PlaybackState) {
    @JvmField var pendingOperationAcks = 0
    @JvmField var pendingDiscontinuityReason = 0
    @JvmField var pendingDiscontinuity = false
    @JvmField var maskingWindowIndex = -1
    @JvmField var maskingWindowPositionMs = 0L
    @JvmField val mediaSourceHolders = ArrayList<Any?>()
    @JvmField val period = Period()

    abstract fun updatePlaybackInfo(
        playbackInfo: PlaybackState,
        timelineChangeReason: Int,
        positionDiscontinuity: Boolean,
        discontinuityReason: Int,
        discontinuityWindowStartPositionUs: Long,
        ignored: Int,
        repeatCurrentMediaItem: Boolean
    )
}

class PlaybackFailure(message: String?) : Exception(message)

fun interface MessageTarget {
    @Throws(PlaybackFailure::class)
    fun handleMessage(type: Int, payload: Any?)
}

class PendingMessage(@JvmField val target: MessageTarget, @JvmField val type: Int, @JvmField val payload: Any?) {
    @JvmField var processed = false
    @JvmField var canceled = false

    /**
     * This stub ignores isDelivered and wakes no waiting thread, unlike ExoPlayer's
     * PlayerMessage.markAsProcessed, which records delivery and calls notifyAll.
     */
    @Synchronized
    fun markAsProcessed(isDelivered: Boolean) {
        processed = true
    }
}

object LogUtil {
    @JvmStatic
    fun error(tag: String, message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }
}

open class MapProcessor {
    companion object {
        @JvmStatic
        fun process(processor: MapProcessor, values: HashMap<*, *>) {}
    }
}

object NamedCallbacks {
    @JvmStatic
    fun dispatch(name: String, callback: Function1<*, *>) {
        @Suppress("UNCHECKED_CAST")
        (callback as Function1<String, Any?>).invoke(name)
    }
}

fun interface PurchaseHistoryQuery : Runnable

open class PurchaseHistoryLogger {
    @JvmField val purchases = ArrayList<Any?>()

    open fun processPurchases(purchases: List<Any?>, next: PurchaseHistoryQuery) {
        next.run()
    }
}
