package unnamed

import kotlinx.coroutines.withContext

suspend fun spinRotationJob(rotation: StateSyncParams, expanded: MutableBoolState, host: ManualHostSource) {
    withContext(rotation.dispatcher) { syncState(rotation) }

    // Extra turns are added, then the target is rounded down to a whole turn
    var target = 2880f

    if (!expanded.value) {
        // Collapsed state spins two turns instead of eight.
        target = 720F
    }
    // From 100 degrees collapsed, (100 + 720) / 360 = 2.27 truncates to 2, giving a 720-degree
    // target.
    target = ((rotation.currentValue() + target) / 360).toInt() * 360F


    when (rotation.animateTo(target, tweenSpec(durationMillis = 2500)).endReason) {
        // The spinning state is cleared only when the animation finishes while expanded.
        AnimationEndReason.Finished -> if (expanded.value) {
            host.spinning.updateState(null, false)
        }
        else -> Unit
    }
}
