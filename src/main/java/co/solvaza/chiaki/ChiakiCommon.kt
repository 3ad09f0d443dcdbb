package co.solvaza.chiaki

import android.content.Context
import java.net.InetSocketAddress

/**
 * A streaming-core error code, as the core reports it. 0 is success.
 */
class ErrorCode(val value: Int) {
    val isSuccess get() = value == 0
    override fun toString() = ChiakiNative.errorCodeToString(value)

    companion object {
        const val SUCCESS = 0
        const val UNKNOWN = 1
        const val PARSE_ADDR = 2
        const val THREAD = 3
        const val MEMORY = 4
        const val NETWORK = 8
        const val CONNECTION_REFUSED = 9
        const val HOST_DOWN = 10
        const val HOST_UNREACH = 11
        const val INVALID_DATA = 15
        const val INVALID_RESPONSE = 18
        const val CANCELED = 22
        const val INVALID_ARGUMENT = 23
    }
}

class CreateError(val errorCode: ErrorCode) : Exception("Failed to create a native object: $errorCode") {
    constructor(code: Int) : this(ErrorCode(code))
}

/**
 * Console targets as the core numbers them; a registered host stores [value].
 */
enum class Target(val value: Int) {
    PS4_UNKNOWN(0),
    PS4_8(800),
    PS4_9(900),
    PS4_10(1000),
    PS5_UNKNOWN(1000000),
    PS5_1(1000100);

    val isPS5 get() = value >= PS5_UNKNOWN.value

    companion object {
        @JvmStatic
        fun fromValue(value: Int) = values().firstOrNull { it.value == value }
            ?: if (value >= PS5_UNKNOWN.value) PS5_UNKNOWN else PS4_UNKNOWN
    }
}

/**
 * Start-up of the streaming core. The discovery address is a setting: the console broadcast
 * address by default, and a runtime may point it elsewhere (system property
 * "co.solvaza.chiaki.discovery", "host:port", e.g. "127.0.0.1:987").
 */
object ChiakiInit {
    private const val DISCOVERY_PROPERTY = "co.solvaza.chiaki.discovery"

    var discoveryAddress: InetSocketAddress = addressOf(System.getProperty(DISCOVERY_PROPERTY) ?: "255.255.255.255:987")

    fun addressOf(hostAndPort: String): InetSocketAddress {
        val i = hostAndPort.lastIndexOf(':')
        return if (i < 0) InetSocketAddress(hostAndPort, DISCOVERY_PORT)
        else InetSocketAddress(hostAndPort.substring(0, i), hostAndPort.substring(i + 1).toInt())
    }

    fun init(context: Context) {
        ChiakiNative.init(context)
    }

    const val DISCOVERY_PORT = 987
}
