/*
 * Wraps a SuspendingTask as a two-argument coroutine body that runs the task once and finishes
 * with Unit. invoke builds a fresh instance for each call, and invokeSuspend moves state from 0 to
 * 1 before starting the task, so a later resume takes the result path.
 */
package unnamed

class PollingCoroutine(
    @JvmField val source: SuspendingTask,
    completion: Continuation
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    @JvmField
    var state = 0

    override fun create(value: Any?, completion: Continuation): Continuation {
        return PollingCoroutine(source, completion)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as CoroutineScope, completion as Continuation) as PollingCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        if (this.state != 0) {
            // Any state other than 0 or 1 means resume arrived before the body started.
            if (this.state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // A failure the task resumed with is rethrown, not returned as success.
            (result as Result<*>).getOrThrow()
        } else {
            this.state = 1
            if (this.source.execute(this) == suspended) {
                return suspended
            }
        }
        return Unit
    }
}
