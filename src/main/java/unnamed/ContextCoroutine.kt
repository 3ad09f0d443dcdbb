/*
 * Runs a context action on the IO mode inside the given scope and returns its result.
 */
package unnamed

suspend fun contextCoroutine(scope: RequestScope): Any {

    val context = AppContextProvider.context()
    val io = ExecutionMode.IO
    val lead = ContextAction(context, 2)
    return ScopedRunner.execute(scope, context, io, lead, DefaultHandler.INSTANCE)
}
