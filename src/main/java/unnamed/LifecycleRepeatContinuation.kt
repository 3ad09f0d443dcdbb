/*
 * Hands the captured target and launcher, wrapped in a ResumedBlock, to LifecycleRepeater for the
 * owner's lifecycle at the RESUMED stage.
 */
package unnamed

internal suspend fun lifecycleRepeatContinuation(ownerLifecycle: LifecycleHost, captured: LifecycleTarget, launcher: Function2<*, *, *>) {
    LifecycleRepeater.repeatOnLifecycle(ownerLifecycle.getLifecycle(), LifecycleStage.RESUMED, ResumedBlock(captured, launcher, null))
}
