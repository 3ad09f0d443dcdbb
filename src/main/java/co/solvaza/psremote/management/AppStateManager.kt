package co.solvaza.psremote.management

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import unnamed.AppState

class AppStateManager : LifecycleObserver {
    // 0 until the first lifecycle event, 1 after ON_STOP, 2 after ON_START
    var appState = 0

    val currentState: AppState
        get() = AppState.entries[appState]

    /** Follows the whole app's lifecycle (all activities together). */
    fun init() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * ON_START can arrive without a prior ON_STOP, so 2 does not mean the app was ever in the
     * background.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        appState = 1
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        appState = 2
    }

}
