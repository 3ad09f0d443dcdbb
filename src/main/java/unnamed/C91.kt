/*
 * Suspend body that collects `flow1` through a `ForwardingCollector` wrapped around `collector`.
 * On label 0 it starts the collection and returns the suspension marker if `collect` suspends.
 * When resumed, it reaches label 1 and finishes with `Unit`.
 */
package unnamed

// Coroutine body that collects [flow1] through a collector forwarding to [collector].
class FlowCollectLambda(
    @JvmField val flow1: EventFlow,
    @JvmField val collector: EventReceiver,
    completion: ContinuationRef?
) : SuspendBlock(2, completion), Function2<Any?, Any?, Any?> {
    @JvmField var label = 0

    override fun create(value: Any?, completion: ContinuationRef): ContinuationRef {
        return FlowCollectLambda(flow1, collector, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as TaskScope, p2 as ContinuationRef) as FlowCollectLambda)
            .invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = SuspendState.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                val tmpCollector = ForwardingCollector(collector, 1)
                // `label` is advanced before `collect`, so a resume after suspension goes to
                // branch 1 and does not start a second collection.
                label = 1
                if (flow1.collect(tmpCollector, this) === suspended) {
                    return suspended
                }
            }
            1 -> {
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
