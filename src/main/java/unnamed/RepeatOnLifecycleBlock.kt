package unnamed

// Hands [block] together with [lifecycleState] to the lifecycle helper for the STARTED stage of [owner].
class RepeatOnLifecycleBlock(
    val owner: LifecycleHost,
    val lifecycleState: ObservedFlow,
    val block: suspend TaskScope.() -> Unit
) {
    /**
     * [coroutineScope] is not used; the block runs each time the lifecycle reaches STARTED.
     */
    suspend fun run(coroutineScope: TaskScope) {
        LifecycleCoroutines.repeatOnStage(owner.lifecycle, LifecycleStage.STARTED, CollectBlock(lifecycleState, block, null))
    }
}
