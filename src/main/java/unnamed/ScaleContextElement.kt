/*
 * Coroutine context element that reports a constant scale factor of 1.0. fold hands only this
 * element to the operation, while get, minusKey and plus fall back to the interface's default
 * behaviour.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class ScaleContextElement: DurationScale {

    override fun scaleFactor(): Float {
        return 1.0f
    }

    override fun <R> fold(
        initial: R,
        operation: (acc: R, Element: CoroutineContext.Element) -> R
    ): R {
        return operation(initial, this)
    }

    override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        return super.get(key)
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        return super.minusKey(key)
    }

    override operator fun plus(context: CoroutineContext): CoroutineContext {
        return super.plus(context)
    }

}
