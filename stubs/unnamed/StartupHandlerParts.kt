// Stand-ins for Jetpack Compose internals named by the two library cases of the merged
// unnamed.StartupHandler: case 1 is compose-foundation's drag start (DragGestureNode: pointer
// changes, packed Offset, the drag event channel and its consumer loop, the velocity tracker) and
// the else case is compose-ui-text's span font resolution (SpanStyle font fields, FontFamily.Resolver
// state, TypefaceSpan). Also kotlinx.coroutines' launch in its compiled call form
// (CoroutineLauncher.launch(scope, context, block, 3) = scope.launch(context) { block }). Only the
// members those cases use; the app never builds those cases.
package unnamed

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** A coroutine body started by [CoroutineLauncher]. */
interface LaunchBlock {
    suspend fun run(scope: CoroutineScope)
}

object CoroutineLauncher {
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: LaunchBlock, start: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext) { block.run(this) }
}

/** Compose's Offset packed into a Long: x in the high 32 bits, y in the low 32 bits, as floats. */
class PackedOffset(@JvmField val packedValue: Long) {
    companion object {
        @JvmStatic
        fun minus(a: Long, b: Long): Long = pack(x(a) - x(b), y(a) - y(b))

        private fun x(v: Long) = Float.fromBits((v ushr 32).toInt())
        private fun y(v: Long) = Float.fromBits((v and 0xFFFFFFFFL).toInt())
        private fun pack(x: Float, y: Float) = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
    }
}

class PointerChange(@JvmField val position: Long, @JvmField val uptimeMillis: Long)

class DragStartEvent(@JvmField val startPoint: Long)

class EventQueue(capacity: Int) {
    @JvmField val channel = Channel<Any?>(capacity)
    fun push(event: Any?) { channel.trySend(event) }
}

object ChannelFactory {
    @JvmStatic
    fun create(capacity: Int, flags: Int, onUndelivered: Any?): EventQueue = EventQueue(capacity)
}

open class DragNode(@JvmField val coroutineScope: CoroutineScope, @JvmField val canDrag: Any) {
    @JvmField var isListening = false
    @JvmField var eventChannel: EventQueue? = null
    @JvmField var onEvent: ((Any?) -> Unit)? = null
}

/** Hands every queued drag event to the node's handler until the queue closes. */
class DragEventLoop(private val node: DragNode, completion: Any?) : LaunchBlock {
    override suspend fun run(scope: CoroutineScope) {
        val queue = node.eventChannel ?: return
        for (event in queue.channel) node.onEvent?.invoke(event)
        node.isListening = false
    }
}

class MotionTracker {
    @JvmField val samples = ArrayList<Pair<Long, Long>>()
}

object VelocityTracking {
    @JvmStatic
    fun track(tracker: MotionTracker, change: PointerChange) {
        tracker.samples.add(change.uptimeMillis to change.position)
    }
}

class TextWeight(@JvmField val weight: Int) {
    companion object {
        @JvmField val DEFAULT = TextWeight(400)
    }
}

class IntValue(@JvmField val value: Int)

class SpanSpec(
    @JvmField val fontFamily: Any?,
    @JvmField val fontWeight: TextWeight?,
    @JvmField val fontStyle: IntValue?,
    @JvmField val fontSynthesis: IntValue?
)

class ImmutableFontResult(@JvmField val value: Any)

class ResolvedFont(@JvmField val result: Any, @JvmField val previous: Any?) {
    @JvmField val typeface: Any = (result as? ImmutableFontResult)?.value ?: Typeface.DEFAULT
}

/** Resolves a family/weight/style to a platform typeface. */
open class FontLoader {
    /**
     * Any family that is not a Typeface falls back to Typeface.DEFAULT here, and synthesis is
     * ignored. Compose's resolver maps its own FontFamily kinds and applies font synthesis.
     */
    open fun resolve(family: Any?, weight: TextWeight, style: Int, synthesis: Int): Any {
        val bold = weight.weight >= 600
        val italic = style == 1
        val platformStyle = when {
            bold && italic -> Typeface.BOLD_ITALIC
            bold -> Typeface.BOLD
            italic -> Typeface.ITALIC
            else -> Typeface.NORMAL
        }
        return ImmutableFontResult(Typeface.create(family as? Typeface ?: Typeface.DEFAULT, platformStyle))
    }
}

class FontResolverState(@JvmField val loader: Any) {
    @JvmField var lastResult: Any? = null
}

class FontResolverHolder(@JvmField val resolver: Any)

/** Compose's TypefaceSpan: draws and measures the spanned text with [typeface]. */
class FontSpan(@JvmField val typeface: Typeface, @JvmField val kind: Int) : MetricAffectingSpan() {
    override fun updateDrawState(tp: TextPaint) { tp.typeface = typeface }
    override fun updateMeasureState(tp: TextPaint) { tp.typeface = typeface }
}
