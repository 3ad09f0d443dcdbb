/*
 * Coroutine body that switches a StreamViewModel to a given orientation lock mode. create copies
 * the captured mode and view model into a fresh instance bound to the new continuation, and invoke
 * runs that copy's invokeSuspend at once; the body never suspends and always returns Unit.
 */
package unnamed

import kotlin.coroutines.Continuation

class OrientationLockSuspendLambda(
    val orientationLockMode: OrientationLockMode,
    val viewModel: StreamViewModel,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        return OrientationLockSuspendLambda(orientationLockMode, viewModel, completion)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope, completion as Continuation<Any?>) as OrientationLockSuspendLambda).invokeSuspend(Unit)
    }

    // Stores and applies the new lock mode unless it is already the current one
    override fun invokeSuspend(result: Any?): Any? {
        // Picking the mode that is already active does nothing, so no analytics event is logged
        // and the lock is not re-applied.
        if (orientationLockMode == viewModel.orientationLockState.value) {
            return Unit
        }

        viewModel.analyticsLogger.logEvent(
            orientationLockMode.value,
            "PLAY_SETTING_ORIENTATION_LOCK_MODE"
        )
        viewModel.orientationLockState.value = orientationLockMode
        viewModel.applyOrientationLock()
        return Unit
    }
}
