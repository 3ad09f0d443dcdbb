/*
 * Validates the host, PIN and account credentials, then starts console registration. It first
 * marks the view model as started. Any invalid input ends with InvalidInputException. Otherwise it
 * builds RegistInfo for the target that matches the firmware and hands the results to
 * viewModel.registEvent.
 */
package co.solvaza.psremote.ui.registerdevice

import android.text.TextUtils
import co.solvaza.chiaki.ChiakiLog
import co.solvaza.chiaki.Regist
import co.solvaza.chiaki.RegistInfo
import co.solvaza.chiaki.Target
import java.math.BigInteger
import unnamed.Firmware
import unnamed.LogCallback
import unnamed.RegistStarted
import unnamed.logError

suspend fun RegistRequest(
    viewModel: RegisterDeviceViewModel,
    host: String,
    firmware: Firmware,
    pin: String
) {
    // Set before validation, so a failure reported below replaces this started state.
    viewModel.mutableRegistState.value = RegistStarted

    val hostValid = if (host.length > 0) 1 else 0
    // With no stored account, the user id is empty, which fails the credential check further down.
    val userId = viewModel.userRepository.getAccount()?.userId ?: ""
    // PS4 below firmware 7 sends the online id. All other firmware sends the numeric account id
    // instead.
    val onlineId: String? = if (firmware == Firmware.PS4_LT_7) userId else null

    var accountId: ByteArray? = null

    try {
        if (firmware != Firmware.PS4_LT_7 && userId.length > 0 && TextUtils.isDigitsOnly(
                userId
            )
        ) {
            // Big-endian two's-complement bytes reversed to little-endian, e.g. 255 gives [0x00,
            // 0xFF], then [0xFF, 0x00]; copyOf(8) then pads the high end with zeros (or drops the
            // sign byte of a 64-bit id), as the console takes 8 bytes.
            accountId = BigInteger(userId).toByteArray().reversedArray().copyOf(8)
        }
    } catch (e: NumberFormatException) {
        e.logError()
    }

    // Old PS4 firmware needs a non-empty online id. Every other firmware needs an account id that
    // parsed.
    val credentialsValid = if (firmware == Firmware.PS4_LT_7) {
        if (onlineId != null) {
            if (onlineId.length != 0) {
                1
            } else {
                0
            }
        } else {
            0
        }
    } else {
        if (accountId != null) {
            1
        } else {
            0
        }
    }

    // The PIN must be exactly 8 digits. For example, "01234567" passes and is sent as the number
    // 1234567.
    val pinValid = if (pin.length == 8 && TextUtils.isDigitsOnly(pin)) 1 else 0

    if (hostValid == 0 || credentialsValid == 0 || pinValid == 0) {
        viewModel.handleRegistFailure(RegistException.InvalidInputException)
        return
    }

    // Maps by declaration order in Firmware, so reordering or adding constants changes which
    // target is chosen.
    val target = when (firmware.ordinal) {
        0 -> Target.PS5_1
        1 -> Target.PS4_10
        2 -> Target.PS4_9
        3 -> Target.PS4_8
        else -> {
            throw NoWhenBranchMatchedException()
        }
    }

    Regist(
        RegistInfo(
            target,
            host,
            false,
            onlineId,
            accountId,
            Integer.parseInt(pin)
        ),
        ChiakiLog(ChiakiLog.Level.DEBUG.getValue(), LogCallback(4)),
        viewModel::registEvent
    )
}
