package co.solvaza.chiaki

/**
 * A registration request: [psnOnlineId] for targets before PS4_9, else [psnAccountId] (8 bytes,
 * little-endian); [pin] is the 8-digit code the console shows.
 */
class RegistInfo(
    val target: Target,
    val host: String,
    val broadcast: Boolean,
    val psnOnlineId: String?,
    val psnAccountId: ByteArray?,
    val pin: Int,
)

/**
 * What a console hands out on a successful registration; stored as the registered host.
 */
class RegistHost(
    val target: Target,
    val apSsid: String,
    val apBssid: String,
    val apKey: String,
    val apName: String,
    val serverMac: ByteArray,
    val serverNickname: String,
    val rpRegistKey: ByteArray,
    val rpKeyType: Int,
    val rpKey: ByteArray,
)

sealed class RegistEvent
object RegistEventCanceled : RegistEvent()
object RegistEventFailed : RegistEvent()
class RegistEventSuccess(val host: RegistHost) : RegistEvent()

/**
 * Registers with a console; [callback] gets exactly one event, on the core's thread.
 * Throws [CreateError] when the request can't be started.
 */
class Regist(info: RegistInfo, log: ChiakiLog, callback: (RegistEvent) -> Unit) {
    private var ptr: Long = ChiakiNative.registStart(info, log, callback)

    fun stop() {
        if (ptr != 0L) ChiakiNative.registStop(ptr)
    }

    fun dispose() {
        if (ptr == 0L) return
        ChiakiNative.registFree(ptr)
        ptr = 0L
    }
}
