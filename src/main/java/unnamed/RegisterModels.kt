/*
 * Defines the registration models: firmware choices, the register form and screen states, and the
 * analytics events for registration and device selection. The screen state goes from idle to
 * started, then to failed with the RegistException or to success with the registered host.
 */
package unnamed

import co.solvaza.psremote.ui.registerdevice.RegistException
import java.io.Serializable

/**
 * Console system software, in the order the firmware list shows it; RegistRequest maps the
 * ordinal to the registration target (PS5, PS4 8+, PS4 7-8, PS4 before 7).
 */
enum class Firmware {
    PS5,
    PS4_GE_8,
    PS4_GE_7,
    PS4_LT_7;

    /**
     * Only PS5 maps to ConsoleType.PS5. The three other firmware values all map to
     * ConsoleType.PS4.
     */
    fun platform(): ConsoleType = if (this == PS5) ConsoleType.PS5 else ConsoleType.PS4
}

enum class ConsoleType { PS4, PS5 }

/** How the register screen was reached: a host picked from discovery, or an address typed in. */
enum class RegisterSource : Serializable { Manually, Select }

data class RegisterFormState(val host: String, val pin: String, val firmware: Firmware)

/** A row of the firmware list. */
class SystemSoftwareItem(@JvmField val version: Firmware)

sealed class RegisterState
object RegisterIdleState : RegisterState()
object RegistStarted : RegisterState()
data class RegisterFailedState(val cause: RegistException) : RegisterState()
data class RegisterSuccessState(val host: RegisteredHost) : RegisterState()

enum class RegistResult { Success, Fail }

/** Registration of a host picked from discovery. */
class SelectRegistEvent(result: RegistResult, platform: ConsoleType, host: String, error: String) :
    AnalyticsEvent("regist_select_device", registParams(result, platform, host, error))

/** Registration of a host whose address was typed in. */
class ManualRegistEvent(result: RegistResult, platform: ConsoleType, host: String, error: String) :
    AnalyticsEvent("regist_manual_device", registParams(result, platform, host, error))

/**
 * Values are lower-cased enum names. For example, RegistResult.Fail on ConsoleType.PS4 gives
 * result "fail" and platform "ps4".
 */
private fun registParams(result: RegistResult, platform: ConsoleType, host: String, error: String) = mapOf(
    "result" to result.name.lowercase(),
    "platform" to platform.name.lowercase(),
    "host" to host,
    "error" to error,
)

/** A console was picked on the discovery screen. */
class ConsoleConnectEvent(type: ConsoleType, model: String, registered: Boolean) : AnalyticsEvent(
    "select_device",
    mapOf("platform" to type.name.lowercase(), "model" to model, "registered" to registered.toString()),
)
