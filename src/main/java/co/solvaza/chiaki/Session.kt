package co.solvaza.chiaki

import android.view.Surface

/**
 * One stream session with a console, through the core's native boundary ([ChiakiNative]).
 * Throws [CreateError] when the core can't create it. Events arrive on the core's thread.
 */
class Session(connectInfo: ConnectInfo) {
    var eventCallback: ((event: Event) -> Unit)? = null

    private var ptr: Long = ChiakiNative.sessionCreate(connectInfo) { eventCallback?.invoke(it) }

    private fun check(code: Int) {
        if (code != ErrorCode.SUCCESS) throw CreateError(code)
    }

    fun start() = check(ChiakiNative.sessionStart(ptr))

    fun stop() = check(ChiakiNative.sessionStop(ptr))

    fun dispose() {
        if (ptr == 0L) return
        ChiakiNative.sessionJoin(ptr)
        ChiakiNative.sessionFree(ptr)
        ptr = 0L
    }

    fun setSurface(surface: Surface?) = ChiakiNative.sessionSetSurface(ptr, surface)

    fun setControllerState(controllerState: ControllerState) {
        ChiakiNative.sessionSetControllerState(ptr, controllerState)
    }

    fun setLoginPin(pin: String) {
        ChiakiNative.sessionSetLoginPin(ptr, pin)
    }

    fun setKeyboardText(text: String) {
        ChiakiNative.sessionKeyboardSetText(ptr, text)
    }

    fun submitKeyboard() {
        ChiakiNative.sessionKeyboardAccept(ptr)
    }

    fun rejectKeyboard() {
        ChiakiNative.sessionKeyboardReject(ptr)
    }

    fun setMicrophoneMuted(muted: Boolean) {
        ChiakiNative.sessionSetMicrophoneMuted(ptr, muted)
    }
}
