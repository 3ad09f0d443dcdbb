/*
 * Lazy whose value lives in b, which holds the UninitializedValue sentinel until set; concurrent
 * first reads may each run initializer, but a compare-and-set keeps only the first result.
 */
package unnamed

import java.io.Serializable
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

internal class SafeLazy<out T> : Lazy<T>, Serializable {

    @Volatile private var initializer: (() -> T)? = null

    // Updated through valueUpdater, which finds this field by its name.
    @Volatile private var b: Any? = UninitializedValue

    override fun isInitialized(): Boolean = b !== UninitializedValue

    override fun toString(): String =
        if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    @Suppress("UNCHECKED_CAST")
    override val value: T
        get() {
            val current = b
            if (current !== UninitializedValue) {
                return current as T
            }
            val initializerVal = initializer
            if (initializerVal != null) {
                val newValue = initializerVal()
                while (true) {
                    // Losing threads discard their own result and, once b is no longer the
                    // sentinel, return the winning value below.
                    if (valueUpdater.compareAndSet(this, UninitializedValue, newValue)) {
                        // Dropping the initializer releases whatever the lambda captured.
                        this.initializer = null
                        return newValue
                    }
                    if (valueUpdater.get(this) !== UninitializedValue) break
                }
            }
            return this.b as T
        }

    /**
     * Serialization writes a ValueLazy of the computed value, which forces initialization first.
     */
    private fun writeReplace(): Any = ValueLazy(value)

    internal companion object {
        private val valueUpdater =
            AtomicReferenceFieldUpdater.newUpdater(
                SafeLazy::class.java,
                Any::class.java,
                "b"
            )
    }
}
