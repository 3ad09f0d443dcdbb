package co.solvaza.chiaki

/** What a running session reports to [Session.eventCallback]. */
abstract class Event

object ConnectedEvent : Event()

data class LoginPinRequestEvent(val pinIncorrect: Boolean) : Event()

data class QuitEvent(val reason: QuitReason, val reasonString: String?) : Event()

data class RumbleEvent(val left: UByte, val right: UByte) : Event()

data class KeyboardOpenEvent(val text: String) : Event()

object KeyboardCloseEvent : Event()
