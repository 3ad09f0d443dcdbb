/*
 * Ranks states by declaration order, so RESUMED.isAtLeast(STARTED) holds.
 */
package unnamed

enum class LifecycleState {
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED;

    fun isAtLeast(state: LifecycleState): Boolean {
        return compareTo(state) >= 0
    }
}
