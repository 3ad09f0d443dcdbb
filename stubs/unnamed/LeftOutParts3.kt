// Stand-ins for third-party library types named by first-commit library files of package unnamed
// that are built (each such file is a renamed piece of a library: an ad SDK, Compose,
// kotlinx.coroutines, kotlinx.serialization, Joda-Time, AndroidX customview, ExoPlayer). None of
// these types is served under a name the files plainly mean; each has only the members those files
// use. Nothing in the app builds or calls those files.
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.accessibility.AccessibilityNodeInfo

// --- an ad SDK (AppAdValidator)

/** An ad SDK's validator of ads against their placement (AppAdValidator). */
abstract class AdValidator(context: Context) {
    abstract fun isValidAdTypeForPlacement(placement: ResultEvent): Boolean
}

/** An ad SDK's placement: which ad kinds it takes (AppAdValidator). */
interface ResultEvent {
    val isInterstitial: Boolean
    val isAppOpen: Boolean
}

// --- Jetpack Compose internals (DispatchAction, ScopedFlagCoroutine)

/** A layer owner that draws its target into its layer (DispatchAction). */
abstract class Dispatcher {
    abstract val drawTarget: Any?
    abstract val drawLayer: Any?
    abstract val parentDispatcher: Dispatcher?
    abstract fun drawWith(target: Any, layer: Any?)
    abstract fun invalidateLayer()
}

/** What holds the busy flag (ScopedFlagCoroutine). */
interface BusyStateOwner {
    val busyState: Any
}

interface CollectorScope

// --- kotlinx.coroutines internals (SafeBlockCoroutine, SuspendInvokeRunner)

/** A deferred result that is completed once (SafeBlockCoroutine). */
interface Deferred2<T> {
    fun complete(value: Any?): Boolean
}

/** A failed completion: the cause and whether it was handled (SafeBlockCoroutine). */
class FailureResult(@JvmField val handled: Boolean, @JvmField val cause: Throwable)

/** What holds the block a SuspendInvokeRunner runs. */
interface SuspendOwner {
    val block: Any?
}

interface RequestInput

/** A suspending action of an input and a value (SuspendInvokeRunner). */
interface SuspendAction {
    suspend operator fun invoke(input: RequestInput, value: Any?)
}

// --- kotlinx.serialization internals (Encoder)

interface EncodingDescriptor

interface StructureEncoder

interface ValueSerializer

// --- Joda-Time's formatter parts (LiteralPrinterParser)

interface PrintContext

interface ParseState

/** A formatter part that prints (LiteralPrinterParser). */
interface TextPrinter {
    fun estimatePrintedLength(context: PrintContext): Int
    fun printTo(stringBuffer: StringBuffer, context: PrintContext)
}

/** A formatter part that parses (LiteralPrinterParser). */
interface TextParser {
    fun estimateParsedLength(context: PrintContext, position: Int): Int
    fun parseInto(state: ParseState, str: String, position: Int): Int
}

// --- AndroidX customview's explore-by-touch helper (VirtualNodeProvider)

/** An accessibility node (VirtualNodeProvider). */
class NodeInfo(@JvmField val nodeInfo: AccessibilityNodeInfo)

/** An accessibility node provider over virtual views (VirtualNodeProvider). */
abstract class NodeProvider {
    abstract fun createNodeInfo(i: Int): NodeInfo?
    abstract fun findFocus(i: Int): NodeInfo?
    abstract fun performAction(i: Int, i2: Int, bundle: Bundle?): Boolean
}

/** A touch helper over virtual views; Int.MIN_VALUE means no virtual view holds that focus. */
abstract class TouchHelper {
    @JvmField
    var mAccessibilityFocusedVirtualViewId: Int = Int.MIN_VALUE

    @JvmField
    var mKeyboardFocusedVirtualViewId: Int = Int.MIN_VALUE

    abstract fun obtainAccessibilityNodeInfo(i: Int): NodeInfo
    abstract fun performAction(i: Int, i2: Int, bundle: Bundle?): Boolean
}

// --- a library's pending-work await (ContinuationAwaitLambda)

/** What holds the worker whose pending value is awaited (ContinuationAwaitLambda). */
interface WorkOwner {
    val worker: PendingWorker
}

/** A worker with a pending deferred value (ContinuationAwaitLambda). */
interface PendingWorker {
    val pending: kotlinx.coroutines.Deferred<*>
}

// --- ExoPlayer's bandwidth meter (StateMachine)

/** A bandwidth meter's estimate and sample state (StateMachine); clock and samples as it was built with. */
abstract class EstimateTracker(@JvmField val clock: Any, @JvmField val samples: SampleWindow) {
    @JvmField var state: Int = 0
    @JvmField var resetOnChange: Boolean = false
    @JvmField var estimate: Long = 0L
    @JvmField var activeCount: Int = 0
    @JvmField var sampleStartMs: Long = 0L
    @JvmField var sampleBytes: Long = 0L
    @JvmField var totalBytes: Long = 0L
    @JvmField var totalTimeMs: Long = 0L

    abstract fun initialEstimate(networkType: Int): Long
    abstract fun notifySample(elapsedMs: Int, bytes: Long, bitrateEstimate: Long)
}

/** A sliding window of weighted samples (StateMachine). */
class SampleWindow {
    @JvmField val entries: ArrayList<Any?> = ArrayList()
    @JvmField var sortOrder: Int = 0
    @JvmField var nextIndex: Int = 0
    @JvmField var totalWeight: Int = 0
}

// --- a newer Jetpack Compose's render layer (RenderLayer): the types it takes

interface DrawScope

interface ParentLayer

interface LayerCallback

interface ClipBounds

interface RenderEffectSpec

// --- an ad SDK's event listeners (ListenerNotifyAction)

/** An event with its source and details (ListenerNotifyAction). */
interface ListenerEvent {
    fun source(): Any?
    fun details(): Any?
}

/** A listener told of an event and of its completion (ListenerNotifyAction). */
interface EventListener2 {
    fun onEvent(source: Any?, details: Any?)
    fun onEventCompleted(source: Any?, details: Any?, durationMs: Long, error: Any?)
}

// --- a library's task graph (CallbackBatch)

interface NodeOwner

/** The owner kind that gives a node type 2 (CallbackBatch). */
interface PrimaryOwner : NodeOwner

/** Told when a node is done (CallbackBatch). */
interface NodeListener {
    fun onNodeDone(listener: NodeListener)
}

/** A task node of an owner, with its type, completion and listeners (CallbackBatch). */
abstract class TaskNode(@JvmField val owner: NodeOwner) {
    @JvmField var type: Int = 0
    @JvmField var done: Boolean = false
    @JvmField var resultCode: Int = 0
    @JvmField val callbacks: ArrayList<NodeListener> = ArrayList()

    abstract fun notifyCompleted(errorCount: Int)
}
