/*
 * Wraps a value so that the first getContentIfNotHandled returns it and every later call returns
 * null.
 */
package unnamed

/**
 * A LiveData value that is handled once: an observer that comes back (after a rotation) does not
 * handle it again.
 */
class OneTimeEvent<T>(private val content: T) {
    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }
}
