/*
 * Runs the owner's block as a SuspendAction with the stored input and value.
 */
package unnamed

class SuspendInvokeRunner(
    private val owner: SuspendOwner, private val input: RequestInput,
    private val value: Any?
) {
    suspend fun run() {
        val coroutine = owner.block as SuspendAction
        coroutine.invoke(input, value)
    }

}
