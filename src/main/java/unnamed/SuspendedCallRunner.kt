/*
 * Suspends while the owner's app module provides a result for the stored input.
 */
package unnamed

class SuspendedCallRunner(private val owner: ModuleOwner, private val input: ResourceFont) {
    suspend fun run(): Any? {
        return owner.appModule.provide(input)
    }
}
