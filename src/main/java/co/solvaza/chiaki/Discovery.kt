package co.solvaza.chiaki

import java.net.InetSocketAddress

/**
 * A console seen by discovery. The running app is updated in place when a later answer of the
 * same host names another title.
 */
data class DiscoveryHost(
    val isPS5: Boolean,
    val state: State,
    val hostRequestPort: Int,
    val hostAddr: String?,
    val systemVersion: String?,
    val deviceDiscoveryProtocolVersion: String?,
    val hostName: String?,
    val hostType: String?,
    val hostId: String?,
    var runningAppTitleid: String?,
    var runningAppName: String?,
) {
    enum class State { UNKNOWN, READY, STANDBY }
}

/**
 * [hostsMax] hosts are kept; a host is dropped after [hostDropPings] pings without an answer; a
 * ping goes to [sendAddr] every [pingMs] ms (and, when set, also to [sendHostAddr]).
 */
data class DiscoveryServiceOptions(
    val hostsMax: Long,
    val hostDropPings: Long,
    val pingMs: Long,
    val sendAddr: InetSocketAddress,
    val sendHostAddr: InetSocketAddress?,
)

/**
 * Runs discovery until [dispose]; [callback] gets the whole host list each time it changes.
 * Throws [CreateError] when the service can't start.
 */
class DiscoveryService(options: DiscoveryServiceOptions, callback: (hosts: List<DiscoveryHost>) -> Unit) {
    private var ptr: Long = ChiakiNative.discoveryServiceCreate(options, callback)

    fun dispose() {
        if (ptr == 0L) return
        ChiakiNative.discoveryServiceFree(ptr)
        ptr = 0L
    }

    companion object {
        /** Sends the wake-up packet to a console in standby at [host]. */
        fun wakeup(host: String, userCredential: Long, ps5: Boolean) {
            ChiakiNative.discoveryWakeup(host, userCredential, ps5)
        }
    }
}
