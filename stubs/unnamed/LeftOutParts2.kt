// Stand-ins for third-party library types named by first-commit library files of package unnamed
// that were brought in from the left-out list in its second round (each such file is a renamed
// piece of a library: Gson, an ad SDK, Compose, Okio/OkHttp, Kotlin stdlib and coroutine
// internals, Play services). None of these types is served under a name the files plainly mean;
// each has only the members those files use. Nothing in the app builds or calls those files.
package unnamed

import android.os.Bundle
import android.os.IInterface
import android.os.RemoteException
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
