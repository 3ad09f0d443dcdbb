/*
 * Pop-up event keyed device_detected. Its params carry the device name, the registration flag as
 * text, and the device type's enum constant name.
 */
package unnamed

data class EventDeviceDetected(
    val deviceName: String,
    val didRegister: Boolean,
    val deviceType: ConsoleType,
) : PopUpType(
    eventKey = "device_detected",
    params = mapOf(
        "device_name" to deviceName,
        "did_register" to didRegister.toString(),
        "device_type" to deviceType.name,
    ),
)
