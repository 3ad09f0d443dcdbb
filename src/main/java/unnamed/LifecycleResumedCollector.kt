package unnamed

// Runs the block through the lifecycle helper for the RESUMED state.
suspend fun LifecycleOwner.collectWhenResumed(block: ResumedBlock) {
    // RESUMED is passed as the lowest state. The helper decides when the block runs.
    CollectionUtils.whenStateAtLeast(lifecycle, Lifecycle.State.RESUMED, block)
}
