package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.whenStateAtLeast
import kotlinx.coroutines.CoroutineScope

// Runs the block through the lifecycle helper for the RESUMED state.
suspend fun LifecycleOwner.collectWhenResumed(block: suspend CoroutineScope.() -> Unit) {
    // RESUMED is passed as the lowest state. The helper decides when the block runs.
    lifecycle.whenStateAtLeast(Lifecycle.State.RESUMED, block)
}
