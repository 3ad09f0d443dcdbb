/*
 * Forwards each of eight lifecycle callbacks to every entry of b. Each method builds a block from
 * its own class, using the callback's name, the entry key and the entry value. It passes that
 * block through xe3 and launches it on a. The methods return as soon as the coroutines are
 * launched, so listener work runs after the callback has returned. The order and timing of that
 * work depend on a.
 */
package unnamed

import dramerex.e0
import dramerex.f0
import dramerex.g0
import dramerex.h0
import dramerex.i0
import dramerex.j0
import dramerex.k0
import dramerex.l0
import dramerex.pl0
import dramerex.xe3
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LifecycleEventForwarder(
    scope: CoroutineScope,
    callbacks: Map<String, Any?>,
) : pl0(scope, callbacks), LifecycleListener {

    // Each registered listener gets its own coroutine on the shared scope.
    override fun onStop() {
        // If b is empty, nothing is launched and the method returns at once.
        for ((key, value) in b.entries) {
            // Each callback pairs its name string with a distinct block class, for example k0 for
            // onStop and j0 for onStart. Adding a callback therefore needs both a new name and a
            // new block.
            val block = k0("onStop", key as String, value, null)
            a.launch(EmptyCoroutineContext, block = xe3(block, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    override fun onStart() {
        for ((key, value) in b.entries) {
            val block = j0("onStart", key as String, value, null)
            a.launch(EmptyCoroutineContext, block = xe3(block, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    override fun onUserLeaveHint() {
        for ((key, value) in b.entries) {
            val block = l0("onUserLeaveHint", key as String, value, null)
            a.launch(EmptyCoroutineContext, block = xe3(block, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    override fun onRestart() {
        for ((key, value) in b.entries) {
            val block = h0("onRestart", key as String, value, null)
            a.launch(EmptyCoroutineContext, block = xe3(block, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    override fun onCreate() {
        for ((key, value) in b.entries) {
            val block = e0("onCreate", key as String, value, null)
            a.launch(EmptyCoroutineContext, block = xe3(block, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    /**
     * A key that is not a String throws inside the loop, after coroutines for the earlier entries
     * have already been launched.
     */
    override fun onDestroy() {
        for ((key, value) in b.entries) {
            val block = f0("onDestroy", key as String, value, null)
            a.launch(EmptyCoroutineContext, block = xe3(block, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    override fun onPause() {
        for ((key, value) in b.entries) {
            val block = g0("onPause", key as String, value, null)
            a.launch(EmptyCoroutineContext, block = xe3(block, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    override fun onResume() {
        for ((key, value) in b.entries) {
            val block = i0("onResume", key as String, value, null)
            a.launch(EmptyCoroutineContext, block = xe3(block, null) as suspend CoroutineScope.() -> Unit)
        }
    }
}
