// Stand-ins for third-party library types named by first-commit library files of package unnamed
// that are built (each such file is a renamed piece of a library: ad SDKs, media3, kotlin-reflect,
// kotlinx.coroutines/serialization, Compose, Room, OkHttp, AppCompat, Kotlin stdlib internals).
// None of these types is served under a name the files plainly mean; each has only the members
// those files use. Nothing in the app builds or calls those files.
package unnamed

import android.database.sqlite.SQLiteProgram
import android.graphics.Canvas
import android.os.Looper
import android.util.Log
import android.view.MotionEvent
import androidx.fragment.app.Fragment
import java.io.File
import java.lang.reflect.Type
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.DefaultConstructorMarker
import kotlin.reflect.jvm.internal.impl.name.FqName
import okhttp3.RequestBody

// --- ad SDKs (AdRequestHolder, ConfigWrapper, EventProcessingRequest, InitializationTaskAdapter,
// TrackingPreferences)

/** An ad SDK's loaded ad object (AdRequestHolder). */
open class AdObject

/** An ad SDK's configuration data (ConfigWrapper). */
open class ConfigData

/** An ad SDK's event payload and the trackers that handle it (EventProcessingRequest). */
open class EventData

interface FeatureEventTracker

/** Google Mobile Ads' initialization task provider (InitializationTaskAdapter). */
interface InitializationTaskProvider

/** An ad SDK's tracking request body builder (TrackingPreferences). */
open class TrackingBodyBuilder

/** An ad SDK's HTTP client: one request, its result (PostRequestCoroutine). */
interface ApiClient {
    suspend fun request(url: String, headers: Map<String, String>, method: String, body: RequestBody): Any?
}

// --- media3 / ExoPlayer (BaseDataSource, ExtractorProvider)

/** media3's DataSource (BaseDataSource). */
interface DataSource2

/** ExoPlayer's Extractor (ExtractorProvider). */
interface MediaExtractor

// --- Kotlin stdlib and kotlin-reflect internals

/** kotlin.io's file-tree walk over DirectoryWalkSequence's settings (the stdlib's FileTreeWalk). */
class DirectoryWalkIterator(sequence: DirectoryWalkSequence) : Iterator<File> by sequence.root
    .walk(sequence.direction)
    .onEnter(sequence.onEnter)
    .onLeave(sequence.onLeave)
    .onFail(sequence.onFail)
    .maxDepth(sequence.maxDepth)
    .iterator()

/** The stdlib's Java-type names (GenericArrayTypeImpl): a class by its name, arrays with "[]". */
object TypeNames {
    @JvmStatic
    fun typeToString(type: Type): String =
        if (type is Class<*>) {
            if (type.isArray) {
                val unwrap = generateSequence(type) { it.componentType }
                unwrap.last().name + "[]".repeat(unwrap.count() - 1)
            } else {
                type.name
            }
        } else {
            type.toString()
        }
}

/** A sequence that can be cut by drop/take (EmptySequence; the stdlib's DropTakeSequence). */
interface TrimmableSequence {
    fun drop(n: Int): Sequence<*>
    fun take(n: Int): Sequence<*>
}

/** The function-kind base of kotlin-reflect (KFunctionType). */
abstract class FunctionKindBase(packageFqName: FqName, classNamePrefix: String)

/** kotlin-reflect's module data (ModuleDescriptorHolder). */
open class ModuleDescriptorData

/** kotlin-reflect's sentinel base (SentinelType). */
open class SentinelBase

/** kotlin-reflect's descriptor renderer parts (LabelFormatter). */
interface DescriptorBase

interface FormatOptions

/** kotlin-reflect's name lookup (NoOpNameLookup). */
interface NameLookup {
    fun find(name: String): NamedEntry?
}

interface NamedEntry

/** A callback marker base (Callback2, ResultCallback). */
interface CallbackBase

// --- kotlinx.coroutines internals (ReadFailure, SuspendContinuation2, SuspendableAction,
// UnparkingEventLoop, RunWithCleanup)

abstract class ResultBase

abstract class ContinuationScope(marker: DefaultConstructorMarker?)

interface SuspendBlock

interface ActionBase

interface FlowHandle

/** A coroutine whose completion wakes the thread blocked on it. */
abstract class CoroutineBase(context: CoroutineContext, active: Boolean) {
    abstract fun wakeBlockedThread(value: Any?)
}

open class ThreadEventLoop

interface Repository {
    suspend fun fetchSet(): Any?
}

// --- kotlinx.serialization internals (ArrayElementType, DescriptorCache)

abstract class SerialType

interface ElementDescriptor

interface RtlLayoutStrategy

// --- Jetpack Compose internals (TimeOffset, IntList, AsymmetricEasing, CanvasFactory,
// ScopedBlockLambda, TestFlags, UnitScale, SuccessResult, SingleOrArrayIterator)

open class TimeValue

/** The shared empty array IntList starts on. */
object EmptyArrays {
    @JvmField
    val EMPTY_INT_ARRAY = IntArray(0)
}

object RuntimeChecks {
    @JvmStatic
    fun throwIndexOutOfBounds(message: String): Nothing = throw IndexOutOfBoundsException(message)
}

/** An easing curve and its slope (AsymmetricEasing). */
abstract class EasingFunction {
    abstract fun evaluate(x: Double): Double
    abstract fun derivative(x: Double): Double
}

interface DrawTransform

/** A draw transform backed by an Android canvas (CanvasFactory). */
class CanvasWrapper(@JvmField var internalCanvas: Canvas) : DrawTransform

/** A Boolean state the holder sets (ScopedFlagCoroutine). */
interface MutableBoolState {
    fun setValue(value: Boolean)
}

/** The scope a state producer runs in: the target state and the caller's coroutine context. */
class StateProducerScope(state: MutableBoolState, context: CoroutineContext)

/** A semantics merge policy that keeps the parent's value (TestFlags). */
object KeyMergePolicy : (Any?, Any?) -> Any? {
    override fun invoke(parentValue: Any?, childValue: Any?): Any? = parentValue
}

/** A horizontal and vertical scale (UnitScale). */
interface Density {
    val scaleX: Float
    val scaleY: Float
}

open class DrawStyle

/** A holder of one value (SingleOrArrayIterator kind 0). */
class SingleValue(@JvmField val value: Any?)

// --- AndroidX internals (FragmentTagHolder, TextLayoutHelper, ViewState, ResolutionAnchors,
// TrackerHolder, SqliteStatementWrapper, ArrayPool)

/** A fragment and its tag (FragmentTagHolder). */
open class FragmentHolderBase(@JvmField val fragment: Fragment, @JvmField val tag: String?)

/** AppCompat's reflective TextView call: the method's result, or the default when it can't run. */
object ReflectiveAccess {
    /**
     * This stub looks the method up with getMethod on the target's own class on every call, so
     * only public methods are found; AppCompat instead caches TextView's declared method by name,
     * made accessible.
     */
    @JvmStatic
    fun <T> invokeMethod(target: Any, methodName: String, defaultValue: T): T =
        try {
            @Suppress("UNCHECKED_CAST")
            target.javaClass.getMethod(methodName).invoke(target) as T
        } catch (e: Exception) {
            Log.w("ReflectiveAccess", "Failed to invoke $methodName", e)
            defaultValue
        }
}

interface StateCallback

class NamedKey(name: String, kind: Int)

interface SqliteConnection

open class StatementBase(program: SQLiteProgram)

interface Statement

open class PoolEntry

// --- other library pieces (EmptyCloseable, TrackableListener, StringPairs, SpanId, TimeoutConfig,
// BufferedRewindStream, RobolectricDetector, TouchEventForwarder)

interface CloseableResource

interface BaseListener

/** OkHttp's Headers.Builder: names and values, alternating (StringPairs). */
open class PairBuilder {
    @JvmField
    val pairs = ArrayList<String>()
}

/** Lowercase base-16 of a long, big-endian, into 16 chars (SpanId). */
object HexEncoding {
    @JvmStatic
    fun encodeInto(dest: CharArray, value: Long) {
        for (i in 0 until 16) {
            dest[i] = "0123456789abcdef"[((value ushr (60 - 4 * i)) and 0xFL).toInt()]
        }
    }
}

object MainThreadChecker {
    @JvmStatic
    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()
}

/** Takes back a buffer that a stream is done with (BufferedRewindStream). */
interface BufferReleaser {
    fun release(buffer: ByteArray)
}

class CombineFunction2(kind: Int)

/** Something that takes touch events (TouchEventForwarder). */
interface TouchHost {
    fun onTouchEvent(event: MotionEvent): Boolean
}

// --- Vungle SDK (PlacementAd)

/** The Vungle SDK's ad settings (AdConfig) that a placement ad is made with (PlacementAd). */
open class AdSettings

/** The Vungle SDK's ad of a placement (BaseAd): it makes its inner ad for a context (PlacementAd). */
abstract class PlacementAdBase(context: android.content.Context, placementId: String, adConfig: AdSettings) {
    internal abstract fun constructAdInternal(context: android.content.Context): AdValidator
}

// --- Chartboost SDK (TrackerConstructorRef, AdEventRelay)

/** Chartboost's event tracker extensions (EventTrackerExtensions) (TrackerConstructorRef). */
interface TrackerExtensions

/** A Chartboost tracker made from a name and the tracker extensions (TrackerConstructorRef). */
class Tracker(name: String, extensions: TrackerExtensions)

interface AdClickEvent

interface AdClickInfo

interface AdDismissEvent

interface AdEventWrapper

interface SessionStatusWrapper

interface AdShowInfo

/** A recorded ad impression (AdEventRelay). */
class ImpressionEvent

/** Chartboost's ad callbacks (AdEventRelay). */
interface AdEventListener {
    fun onAdClicked(event: AdClickEvent, clickInfo: AdClickInfo?)
    fun onAdDismiss(event: AdDismissEvent)
    fun onAdLoaded(event: AdEventWrapper, status: SessionStatusWrapper?)
    fun onAdRequestedToShow(event: AdRequestHolder)
    fun onAdShown(event: AdRequestHolder, showInfo: AdShowInfo?)
    fun onImpressionRecorded(event: ImpressionEvent)
}

/** What Chartboost hands an ad's callbacks on to, and the listener it holds (AdEventRelay). */
interface AdEventDispatcher {
    val listener: Any?
    fun onAdClicked(event: AdClickEvent, clickInfo: AdClickInfo?)
    fun onAdLoaded(event: AdEventWrapper, status: SessionStatusWrapper?)
    fun onAdRequestedToShow(event: AdRequestHolder)
    fun onAdShown(event: AdRequestHolder, showInfo: AdShowInfo?)
    fun onImpressionRecorded(event: ImpressionEvent)
}

// --- Google Mobile Ads internals (AdLoaderAdapter; its base is dramerex.ho)

interface AdLoadScope

interface AdLoadHandler

interface NativeViewHandler

// --- Facebook SDK (SharePhotoBuilder, BundleToJson)

/** The Facebook SDK's share media builder (ShareMedia.Builder): the parameters bundle it fills (SharePhotoBuilder). */
open class AnnotatedDescriptor(environment: Int) {
    val payload: Any = android.os.Bundle()
}

/** One of the Facebook SDK's camera-effect value setters; [type] 0 is a string, 1 a string array, 2 a JSON array (BundleToJson). */
class JsonValueSetter(@JvmField val type: Int)

// --- an ad SDK's impression tracking and bid request (ImpressionTracker, BidResponseParser)

/** An ad SDK's error log; no ad SDK runs here, so nothing is logged (ImpressionTracker, BidResponseParser). */
object ErrorLog {
    @JvmStatic
    fun logError(message: String, error: Throwable?) {}

    @JvmStatic
    fun report(message: String, error: Throwable?) {}
}

/** A tracking event: its cause, its parameters and where it came from (ImpressionTracker). */
class TrackingEvent(cause: Any?, params: List<Any?>, source: Any?)

/** An ad holder's state: the ad it shows now and where that came from (ImpressionTracker). */
interface AdHostState {
    val source: Any?
    fun currentAd(): Any?
}

/** The placement an ad is shown at (ImpressionTracker). */
interface HostedAd {
    val location: String
}

/** What holds an ad (ImpressionTracker). */
interface AdHost {
    val ad: HostedAd
    fun adState(): AdHostState
}

/** Told when an impression is recorded (ImpressionTracker). */
interface ImpressionListener {
    fun onImpressionRecorded(event: ImpressionEvent)
}

/** An ad's impression tracker (ImpressionTracker). */
abstract class AdTrackerBase(host: AdHost) {
    abstract fun trackImpression()
}

interface RequestContext

interface RequestConfig

interface RequestCallback

interface ResponseHandler

interface NetworkClient

interface RequestTracker

/** A server's response: its body (BidResponseParser). */
open class ServerResponse {
    @JvmField
    var body: ByteArray? = null
}

/** What a request's response is parsed into: a kind, the parsed result or the error (BidResponseParser). */
class SourceData(kind: Int, result: Any?, error: Any?)

/** An ad SDK's request, made from its context, id, url and parts; a subclass parses the response (BidResponseParser). */
abstract class ConfigRequest(
    context: RequestContext,
    id: String,
    url: String,
    config: RequestConfig,
    callback: RequestCallback,
    handler: ResponseHandler,
    client: NetworkClient,
    tracker: RequestTracker,
) {
    abstract fun parseResponse(response: ServerResponse?): SourceData
    abstract fun onRequestComplete()
}
