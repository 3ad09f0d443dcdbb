/*
 * Sets the owner's busy flag while the block runs and clears it on normal return or on any
 * throwable, which is then rethrown.
 */
package unnamed

suspend fun scopedFlagCoroutine(owner: BusyStateOwner, scope: CollectorScope, function2: suspend (CollectorScope) -> Any?) {
    val flag = owner.busyState as MutableBoolState
    flag.setValue(true)
    try {
        function2.invoke(scope)
        flag.setValue(false)
    } catch (th: Throwable) {
        flag.setValue(false)
        throw th
    }
}
