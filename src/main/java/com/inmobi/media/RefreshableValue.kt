/*
 * Serves a delegated property's value while a background task recomputes it; getValue returns the
 * stored value at once, so a read can see the old value until the task writes a new one.
 */
package com.inmobi.media

import java.util.concurrent.atomic.AtomicBoolean

import unnamed.DelegatedProperty
import unnamed.DrawStyle
import unnamed.ValueDelegate

class RefreshableValue<T>(
    @Volatile var value: T,
    val refreshLogic: () -> T,
    val alwaysRefresh: Boolean = true,
    refreshOnInit: Boolean = false
) : ValueDelegate<Any?, T> {
    val refreshStarted = AtomicBoolean(false)

    var hasRefreshed: Boolean = false

    init {
        if (refreshOnInit) {
            refresh()
        }
    }

    override fun getValue(thisRef: Any?, property: DelegatedProperty<*>): T {
        if (alwaysRefresh || !hasRefreshed) {
            refresh()
        }
        return value
    }

    fun refresh() {
        // Only the caller that flips the flag from false to true launches a task, and concurrent
        // calls in the same moment do nothing.
        if (refreshStarted.compareAndSet(false, true)) {
            hasRefreshed = true
            // Runs refreshLogic in the background and stores the result in value
            DrawStyle.launch(MediaScopes.background, null, RefreshTask(this, null), 3)
        }
    }
}
