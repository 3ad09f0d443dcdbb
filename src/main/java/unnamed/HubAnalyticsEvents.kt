package unnamed

/** A play mode was opened: from a registration just made ([fromRegister]) or from Home. */
class RemoteConnectedState(fromRegister: Boolean, consoleType: ConsoleType?) :
    AnalyticsEvent("remote_connected", connectedParams(fromRegister, consoleType))

class GamepadConnectedState(fromRegister: Boolean, consoleType: ConsoleType?) :
    AnalyticsEvent("gamepad_connected", connectedParams(fromRegister, consoleType))

private fun connectedParams(fromRegister: Boolean, consoleType: ConsoleType?): Map<String, Any> = mapOf(
    "from_register" to fromRegister.toString(),
    "device_type" to (consoleType?.name?.lowercase() ?: "")
)

/** The sign-in screen was opened from [screen]. */
class PsnLoginOpenEvent(screen: String) : AnalyticsEvent("psn_login_open", mapOf("from_screen" to screen))

/** Taps on the sign-in screens. */
object PsnLoginEvents {
    @JvmField
    val SIGN_IN = AnalyticsEvent("psn_login_sign_in")
}
