/*
 * Records one throwable as suppressed by another through Throwable.addSuppressed, which is looked
 * up once by reflection when SuppressedMethodHolder is first used and then reused on every call.
 */
package unnamed

import java.lang.reflect.Method

open class SuppressionHandlerBase {
    constructor()

    constructor(marker: Int)

    open fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        // If no matching method was found, the safe call skips invoke, so the call does nothing.
        SuppressedMethodHolder.addSuppressedMethod?.invoke(cause, exception)
    }

    object SuppressedMethodHolder {
        @JvmField
        val addSuppressedMethod: Method? = run {
            val methods = Throwable::class.java.methods
            val addSuppressed = computeAddSuppressed(methods)
            val methodCount = methods.size
            var index = 0

            // Looks up getSuppressed; the result is not used.
            while (index < methodCount) {
                if (methods[index].name == "getSuppressed") {
                    break
                }
                ++index
            }

            addSuppressed
        }

        private fun computeAddSuppressed(methods: Array<Method>): Method? {
            var found: Method? = null
            val methodCount = methods.size
            var index = 0

            while (index < methodCount) {
                val method = methods[index]
                if (method.name == "addSuppressed") {
                    val parameterTypes = method.parameterTypes
                    // singleOrNull yields null for zero or several parameters, so only a
                    // one-parameter addSuppressed(Throwable) matches; the first match wins, and
                    // null is returned when there is none.
                    if (parameterTypes.singleOrNull() == Throwable::class.java) {
                        found = method
                        break
                    }
                }
                ++index
            }

            return found
        }
    }
}
