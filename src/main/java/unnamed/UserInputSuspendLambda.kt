/*
 * Runs a timed user-input block on the draggable's input mutex at UserInput priority.
 */
package unnamed

class UserInputSuspendable(
    val scrollDelta: Draggable,
    val timeoutInMillis: Long
) : suspend TaskScope.() -> Unit {
    override suspend fun invoke(coroutineScope: TaskScope) {
        scrollDelta.inputMutex.mutate(InputPriority.UserInput, UserInputBlock(timeoutInMillis, null))
    }
}
