/*
 * Runs an input loop as a coroutine body: invoke creates a fresh runner holding the launching
 * scope, and invokeSuspend passes an InputLoop built from the handlers, config, filter and
 * listener to InputScopes.awaitEach. Cancellation, whether thrown at once or delivered on resume,
 * sends a cancelled signal to the node's events channel when one exists and is rethrown only if
 * the scope is no longer active. Other failures propagate.
 */
package unnamed

import java.util.concurrent.CancellationException

class SuspendJobRunner(
    @JvmField val node: InputNode,
    @JvmField val inputScope: InputScope,
    @JvmField val config: InputConfig,
    @JvmField val filter: InputFilter,
    @JvmField val endHandler: InputHandler,
    @JvmField val startHandler: InputHandler,
    @JvmField val listener: InputListener,
    completion: Continuation
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    @JvmField
    var state = 0

    @JvmField
    var scope: Any? = null

    override fun create(value: Any?, completion: Continuation): Continuation {
        val runner = SuspendJobRunner(node, inputScope, config, filter, endHandler, startHandler, listener, completion)
        // The scope is kept so cancellation handling can later check whether it is still active.
        runner.scope = value
        return runner
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as CoroutineScope, completion as Continuation) as SuspendJobRunner).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val node = this.node
        if (this.state != 0) {
            if (this.state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // On resume the result is checked as a raw throwable: cancellation follows the same
            // rule as the catch below, any other throwable is rethrown, and a normal value
            // finishes with Unit.
            if (result is CancellationException) {
                node.events?.trySend(InputSignals.cancelled)
                if (!ScopeState.isActive(this.scope as CoroutineScope)) {
                    throw result
                }
            } else if (result is Throwable) {
                throw result
            }
        } else {
            val scope = this.scope as CoroutineScope
            try {
                val mode = node.mode
                // state becomes 1 before awaitEach, so a resume after suspension takes the result
                // path.
                this.state = 1
                val outcome = InputScopes.awaitEach(
                    inputScope,
                    InputLoop(startHandler, ValueRef(), mode, config, listener, endHandler, filter, null),
                    this
                )
                if (outcome == suspended) {
                    return suspended
                }
            } catch (e: CancellationException) {
                node.events?.trySend(InputSignals.cancelled)
                // the cancellation is swallowed while the scope is still active
                if (!ScopeState.isActive(scope)) {
                    throw e
                }
            }
        }
        return Unit
    }
}
