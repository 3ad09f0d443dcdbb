// Stand-ins for third-party library types named by first-commit library files of package unnamed
// that are built (each such file is a renamed piece of a library: Gson, an ad SDK, Compose,
// Okio/OkHttp, Kotlin stdlib and coroutine internals, Play services, kotlin-reflect, ExoPlayer, the
// Chartboost SDK, WorkManager, AndroidX core). None of these types is served under a name the files
// plainly mean; each has only the members those files use. Nothing in the app builds or calls those
// files.
package unnamed

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.media.metrics.LogSessionId
import android.os.Bundle
import android.os.IInterface
import android.os.RemoteException
import androidx.room.RoomDatabase
import com.vungle.ads.internal.protos.Sdk
import kotlinx.coroutines.DisposableHandle
import java.lang.reflect.Method
import java.util.concurrent.TimeUnit

// --- Gson exclusion markers (AnnotationExclusionStrategy skips what carries either)

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FIELD)
annotation class GsonExcluded

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FIELD)
annotation class JsonExcluded

// --- an ad SDK (ConfigError2, ListenerKey, ResultHolder3)

/** Why an ad SDK's configuration request failed (ConfigError2). */
enum class ConfigErrorType {
    INTERNET_UNAVAILABLE,
    HTTP_NOT_FOUND,
    INVALID_RESPONSE,
    NETWORK_FAILURE,
}

/** The error code an ad SDK reports for a failed load (ConfigError2). */
enum class AdErrorCode {
    INTERNET_UNAVAILABLE,
    NO_AD_FOUND,
    INVALID_RESPONSE,
    NETWORK_FAILURE,
    INTERNAL,
}

/** What a listener is registered under (ListenerKey). */
interface Holder {
    val value: Any?
}

/** The key a result is held under (ResultHolder3). */
interface ResultKey

// --- Okio/OkHttp (ByteArrayBuffer, ForwardingTimeout)

/** A growable byte sink: its bytes, their count, and room for more (ByteArrayBuffer). */
abstract class ByteSinkBase {
    abstract fun getBytes(): ByteArray

    abstract val count: Int

    abstract fun ensureCapacity(i: Int)
}

/** A timeout whose unit can be set (ForwardingTimeout). */
abstract class TimeoutBase {
    abstract fun setUnit(unit: TimeUnit)
}

/** The ForwardingTimeout that hands each call to [delegate]. */
class SimpleForwardingTimeout(@JvmField val delegate: TimeoutBase) : ForwardingTimeout()

// --- Compose internals (EmptyList, SuspendMapEntryEmitter)

/** A list that answers null past its end and is changed only through [set] (EmptyList). */
abstract class AbstractPersistentList<E> {
    abstract fun get(index: Int): E?

    abstract val size: Int

    abstract fun set(index: Int, value: E): E?

    abstract fun iterator(): Iterator<E>
}

/** An iterator over nothing. */
class EmptyIterator : Iterator<Nothing> {
    override fun hasNext(): Boolean = false

    override fun next(): Nothing = throw NoSuchElementException()
}

/** A cache over an open-addressing table (SuspendMapEntryEmitter). */
interface CacheStore {
    val table: SlotTable
}

/** The table's keys and its control words, eight one-byte slot states a word. */
interface SlotTable {
    val slots: Array<Any?>
    val controlBytes: LongArray
}

// --- Kotlin stdlib and coroutine internals (SafeLazy, SuspendContinuation)

/** The mark of a lazy value not computed yet (the stdlib's UNINITIALIZED_VALUE, internal there). */
object UninitializedValue

/** A continuation of a suspend call that resumes by [invokeSuspend] (SuspendContinuation). */
abstract class BaseContinuation(completion: Continuation3<*>?) {
    abstract fun invokeSuspend(result: Any?): Any?
}

/** A suspend body that runs on from the given continuation (SuspendContinuation). */
interface SuspendingTask {
    fun execute(flags: Int, continuation: BaseContinuation): Any?
}

// --- Play services (ServiceProxy)

/** A one-way binder interface that sends a code and an optional bundle (ServiceProxy). */
interface IMessenger : IInterface {
    @Throws(RemoteException::class)
    fun sendBundle(what: Int, bundle: Bundle?)

    companion object {
        /** The interface token: this interface's name. */
        const val DESCRIPTOR = "unnamed.IMessenger"
    }
}

// --- Chartboost SDK (LoadResult)

/** The app request an ad load was made for. */
interface AppRequest

/** The ad unit a load returned. */
interface ScriptEnvironment

// --- Compose vector parsing (AndroidVectorParser)

/** A growable float array the path data is parsed into. */
class FloatDataBuffer {
    lateinit var data: FloatArray
}

// --- kotlin-reflect internals (MethodInvoker, PairActionInvoker)

/** A reflective call of [method], taking one argument for each of [types] (MethodInvoker). */
abstract class BaseInvoker(@JvmField val method: Method, @JvmField val types: List<Class<*>?>) {
    abstract fun call(args: Array<Any?>): Any?
}

/** Fails unless [args] holds exactly one value for each argument type of [invoker]. */
fun checkArguments(invoker: BaseInvoker, args: Array<Any?>) {
    require(args.size == invoker.types.size) {
        "expected ${invoker.types.size} arguments, got ${args.size}"
    }
}

/** A declaration that carries annotations (PairActionInvoker). */
interface AnnotationOwner

/** An action on two annotated declarations (PairActionInvoker). */
interface PairAction {
    fun accept(first: AnnotationOwner, second: AnnotationOwner)
}

// --- kotlinx.coroutines internals (DisposeHandlersOnCancel)

/** Told when a job is cancelled, with the cause if there is one. */
interface CancelListener {
    fun onCancel(e: Throwable?)
}

/** An awaited job's entry: the handle that unregisters its completion handler. */
interface DisposableEntry {
    val handle: DisposableHandle
}

// --- an ad SDK (ServiceProvider)

/** The ad SDK's configuration. */
interface SdkConfig

/** The ad SDK's settings. */
interface SdkSettings

// --- ExoPlayer (AudioOffloadProfiles, SessionKey)

/** What the platform can offload of an audio format: the format, gapless playback, speed change. */
class OffloadSupport(
    @JvmField val formatSupported: Boolean,
    @JvmField val gaplessSupported: Boolean,
    @JvmField val speedChangeSupported: Boolean,
) {
    companion object {
        /** Nothing is offloaded. */
        @JvmField
        val UNSUPPORTED = OffloadSupport(false, false, false)
    }
}

/** Builds an [OffloadSupport] from the flags set on it. */
class OffloadSupportBuilder {
    @JvmField var formatSupported = false
    @JvmField var gaplessSupported = false
    @JvmField var speedChangeSupported = false

    /**
     * Builds without any check; media3's AudioOffloadSupport.Builder throws IllegalStateException
     * when gapless or speed-change support is set but format support is not.
     */
    fun build(): OffloadSupport = OffloadSupport(formatSupported, gaplessSupported, speedChangeSupported)
}

/** A player's playback log session (SessionKey). */
class SessionIdWrapper(@JvmField val logSessionId: LogSessionId) {
    companion object {
        /** No log session. */
        @JvmField
        val NONE = SessionIdWrapper(LogSessionId.LOG_SESSION_ID_NONE)
    }
}

// --- AndroidX core (NotificationBubbleMapper)

/** A notification's bubble, as NotificationBubbleMapper builds it. */
class NotificationBubble

// --- WorkManager (NextJobIdProvider)

/** Holds the database the scheduler ids are kept in (NextJobIdProvider). */
class WorkRepositoryImpl(@JvmField val database: RoomDatabase?)

// --- the Vungle ad SDK (MetricRecord, SdkMetricValue)

/** A metric of the given type the SDK reports, with its current value. */
abstract class BaseMetric(@JvmField val metricType: Sdk.SDKMetric.b) {
    abstract fun getValue(): Long
}

// --- Play services' binder parts (RemoteSignalProxy)

/** Play services' parcel helper; RemoteSignalProxy only reads MARKER into an unused local. */
object ParcelHelper {
    @JvmField
    val MARKER: Int = 0
}

/** The remote signal service RemoteSignalProxy is the binder proxy of; no member is used. */
interface RemoteSignalService

// --- the Chartboost SDK's video parts (DatabaseProviderFactory)

/** The Chartboost SDK's media components: the owner of the databaseProvider function. */
class MediaComponents

/** The Chartboost SDK's open helper of its ExoPlayer database; onCreate and onUpgrade do nothing here. */
class ExoDatabaseHelper(
    context: Context,
    name: String,
    factory: SQLiteDatabase.CursorFactory?,
    version: Int,
) : SQLiteOpenHelper(context, name, factory, version) {
    override fun onCreate(db: SQLiteDatabase) {}

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}
