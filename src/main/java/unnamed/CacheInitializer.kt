package unnamed

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal class CacheInitializer(
    cacheScope: CoroutineScope,
    private val storage: LayoutState,
    downloader: Downloader,
    policyManager: PolicyManager,
    notifier: Notifier,
    ioDispatcher: CoroutineDispatcher,
    cacheSizeBytesProvider: ValueProvider,
    ttlMillisProvider: ValueProvider,
) {
    private val initialized = AtomicBoolean(false)
    private val mutex = Mutex()
    /**
     * Holds 0 until initialization succeeds, so reads before then see an empty cache.
     */
    private val currentSizeBytes = AtomicLong(0L)

    private val activeDownloads = ConcurrentHashMap<Any, Any>()
    private val cachedEntries = ConcurrentHashMap<Any, Any>()

    init {
        // Initialization starts at construction on ioDispatcher. Callers may still call
        // initialize() themselves, and the flag and mutex limit it to one successful size read.
        cacheScope.launch(ioDispatcher) {
            initialize()
        }
    }

    /**
     * Performs a one-time, thread-safe initialization to fetch the current cache size.
     * This method uses a Mutex to ensure initialization logic runs only once.
     * It will retry on the next call if a transient error occurs.
     */
    suspend fun initialize() {
        // Return early if already initialized.
        if (initialized.get()) return

        // Use a mutex to ensure that only one coroutine performs the initialization.
        mutex.withLock {
            // Re-check after acquiring the lock.
            if (initialized.get()) return

            Logger.debug("Initializing DefaultDownloaderCache state...", null)
            try {
                // Switches to the storage's own dispatcher, whichever dispatcher the caller of
                // initialize() is on.
                val size =
                    withContext(storage.ioDispatcher) { storage.computeSizeBytes() }
                // The size is stored before the flag is set, so any caller that sees initialized
                // as true also sees this size.
                currentSizeBytes.set(size)
                Logger.debug("Cache initialized. Current size: $size bytes.", null)

                // If we get here, it's a success. Set initialized to true.
                initialized.set(true)
            } catch (e: Exception) {
                // On failure, log the error but do NOT set initialized to true.
                // The method will run again on the next call.
                Logger.error("Failed to initialize cache state. Will retry on next operation.", e)
                // Ensure it's explicitly set to false.
                initialized.set(false)
            }
        }
    }

}
