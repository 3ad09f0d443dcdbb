// Stand-in for the streaming core's native library (the JNI object the Kotlin classes of
// co.solvaza.chiaki call). It is the ONE boundary to the native side. Here it does the core's work
// in plain Kotlin and plays a console on this machine (FakeConsole): when the discovery setting
// (ChiakiInit.discoveryAddress) points at a loopback address, a console answers discovery there
// over UDP and takes registrations over TCP on port 9295 of the same address.
package co.solvaza.chiaki

import android.content.Context
import android.util.Log
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketException
import java.net.SocketTimeoutException
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

object ChiakiNative {
    private const val TAG = "ChiakiNative"
    const val REGIST_PORT = 9295
    private const val DISCOVERY_PROTOCOL_VERSION = "00030010"

    private val nextPtr = AtomicLong(1)
    private val discoveries = ConcurrentHashMap<Long, DiscoveryWorker>()
    private val regists = ConcurrentHashMap<Long, RegistWorker>()

    fun init(context: Context) {
        FakeConsole.startIfLocal(ChiakiInit.discoveryAddress)
    }

    fun errorCodeToString(value: Int): String = when (value) {
        ErrorCode.SUCCESS -> "Success"
        ErrorCode.PARSE_ADDR -> "Failed to parse host address"
        ErrorCode.THREAD -> "Thread error"
        ErrorCode.MEMORY -> "Memory error"
        ErrorCode.NETWORK -> "Network error"
        ErrorCode.CONNECTION_REFUSED -> "Connection Refused"
        ErrorCode.HOST_DOWN -> "Host is down"
        ErrorCode.HOST_UNREACH -> "No route to host"
        ErrorCode.INVALID_DATA -> "Invalid data"
        ErrorCode.INVALID_RESPONSE -> "Invalid Response"
        ErrorCode.CANCELED -> "Canceled"
        ErrorCode.INVALID_ARGUMENT -> "Invalid argument"
        else -> "Unknown"
    }

    // --- discovery (console) ---

    fun discoveryServiceCreate(options: DiscoveryServiceOptions, callback: (List<DiscoveryHost>) -> Unit): Long {
        FakeConsole.startIfLocal(options.sendAddr)
        val socket = try {
            DatagramSocket().apply { broadcast = true; soTimeout = options.pingMs.toInt().coerceAtLeast(50) }
        } catch (e: SocketException) {
            throw CreateError(ErrorCode.NETWORK)
        }
        val ptr = nextPtr.getAndIncrement()
        discoveries[ptr] = DiscoveryWorker(options, socket, callback).also { it.start() }
        return ptr
    }

    fun discoveryServiceFree(ptr: Long) {
        discoveries.remove(ptr)?.close()
    }

    /** Sends the wake-up packet for a host in standby; [credential] is the registered key as a number. */
    fun discoveryWakeup(host: String, credential: Long, ps5: Boolean) {
        // The ps5 argument is ignored: the port comes from the discovery setting and the protocol
        // version is always the same one, whereas the native core picks both the port and the
        // version by console type.
        val port = ChiakiInit.discoveryAddress.port
        val text = "WAKEUP * HTTP/1.1\nclient-type:vr\nauth-type:R\nmodel:w\napp-type:r\nuser-credential:$credential\n" +
            "device-discovery-protocol-version:$DISCOVERY_PROTOCOL_VERSION\n"
        DatagramSocket().use { s ->
            val bytes = text.toByteArray()
            s.send(DatagramPacket(bytes, bytes.size, InetAddress.getByName(host), port))
        }
    }

    private class DiscoveryWorker(
        val options: DiscoveryServiceOptions,
        val socket: DatagramSocket,
        val callback: (List<DiscoveryHost>) -> Unit,
    ) : Thread("Chiaki Discovery") {
        @Volatile var running = true
        /** host id -> (host, pings since its last answer) */
        val hosts = LinkedHashMap<String, Pair<DiscoveryHost, Int>>()

        fun close() {
            running = false
            socket.close()
        }

        override fun run() {
            val ping = "SRCH * HTTP/1.1\ndevice-discovery-protocol-version:$DISCOVERY_PROTOCOL_VERSION\n".toByteArray()
            val buffer = ByteArray(2048)
            while (running) {
                try {
                    socket.send(DatagramPacket(ping, ping.size, options.sendAddr))
                    options.sendHostAddr?.let { socket.send(DatagramPacket(ping, ping.size, it)) }
                } catch (e: Exception) {
                    if (!running) return
                    Log.w(TAG, "Discovery ping failed: $e")
                }
                var changed = false
                val answered = HashSet<String>()
                val until = System.currentTimeMillis() + options.pingMs
                while (running && System.currentTimeMillis() < until) {
                    val packet = DatagramPacket(buffer, buffer.size)
                    try {
                        socket.receive(packet)
                    } catch (e: SocketTimeoutException) {
                        break
                    } catch (e: Exception) {
                        if (!running) return
                        break
                    }
                    val host = parseDiscoveryResponse(String(packet.data, 0, packet.length), packet.address.hostAddress) ?: continue
                    val id = host.hostId ?: continue
                    if (id !in hosts && hosts.size >= options.hostsMax) continue
                    answered += id
                    if (hosts[id]?.first != host) changed = true
                    hosts[id] = host to 0
                }
                val iterator = hosts.entries.iterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    if (entry.key in answered) continue
                    val missed = entry.value.second + 1
                    if (missed > options.hostDropPings) {
                        iterator.remove()
                        changed = true
                    } else {
                        entry.setValue(entry.value.first to missed)
                    }
                }
                if (changed && running) callback(hosts.values.map { it.first.copy() })
            }
        }
    }

    /** Parses a console's discovery answer ("HTTP/1.1 200 Ok" ready, "620" standby). */
    fun parseDiscoveryResponse(text: String, addr: String?): DiscoveryHost? {
        val lines = text.split('\n').map { it.trimEnd('\r') }
        val status = lines.firstOrNull()?.split(' ') ?: return null
        if (status.size < 2 || !status[0].startsWith("HTTP/")) return null
        val state = when (status[1]) {
            "200" -> DiscoveryHost.State.READY
            "620" -> DiscoveryHost.State.STANDBY
            else -> DiscoveryHost.State.UNKNOWN
        }
        val fields = lines.drop(1).mapNotNull { line ->
            val i = line.indexOf(':')
            if (i <= 0) null else line.substring(0, i).lowercase() to line.substring(i + 1)
        }.toMap()
        val type = fields["host-type"]
        return DiscoveryHost(
            isPS5 = type.equals("PS5", ignoreCase = true),
            state = state,
            hostRequestPort = fields["host-request-port"]?.toIntOrNull() ?: 0,
            hostAddr = addr,
            systemVersion = fields["system-version"],
            deviceDiscoveryProtocolVersion = fields["device-discovery-protocol-version"],
            hostName = fields["host-name"],
            hostType = type,
            hostId = fields["host-id"],
            runningAppTitleid = fields["running-app-titleid"],
            runningAppName = fields["running-app-name"],
        )
    }

    // --- registration ---

    fun registStart(info: RegistInfo, log: ChiakiLog, callback: (RegistEvent) -> Unit): Long {
        if (info.host.isEmpty()) throw CreateError(ErrorCode.PARSE_ADDR)
        val ptr = nextPtr.getAndIncrement()
        regists[ptr] = RegistWorker(info, log, callback).also { it.start() }
        return ptr
    }

    fun registStop(ptr: Long) {
        regists[ptr]?.cancel()
    }

    fun registFree(ptr: Long) {
        regists.remove(ptr)?.cancel()
    }

    /** The request line set the console reads; the account id goes as hex of its 8 bytes. */
    fun registRequestText(info: RegistInfo): String = buildString {
        append(if (info.target.isPS5) "POST /sie/ps5/rp/sess/rgst HTTP/1.1\r\n" else "POST /sie/ps4/rp/sess/rgst HTTP/1.1\r\n")
        append("RP-Version: ${info.target.value}\r\n")
        info.psnOnlineId?.let { append("Np-Online-Id: $it\r\n") }
        info.psnAccountId?.let { append("Np-AccountId: ${it.toHex()}\r\n") }
        append("RP-Pin: ${"%08d".format(info.pin)}\r\n\r\n")
    }

    private class RegistWorker(val info: RegistInfo, val log: ChiakiLog, val callback: (RegistEvent) -> Unit) :
        Thread("Chiaki Regist") {
        @Volatile var canceled = false
        @Volatile var socket: Socket? = null

        fun cancel() {
            canceled = true
            socket?.close()
        }

        override fun run() {
            val event: RegistEvent = try {
                Socket().use { s ->
                    socket = s
                    s.connect(InetSocketAddress(info.host, REGIST_PORT), 5000)
                    s.soTimeout = 10000
                    // Request and answer travel here as plain header text; the native core
                    // encrypts the registration payload with a key derived from the PIN and
                    // decrypts the console's answer.
                    s.getOutputStream().write(registRequestText(info).toByteArray())
                    val response = readHttp(BufferedReader(InputStreamReader(s.getInputStream())))
                    log.log(ChiakiLog.Level.INFO, "Regist response: ${response.first}")
                    parseRegistResponse(info.target, response.first, response.second)?.let { RegistEventSuccess(it) } ?: RegistEventFailed
                }
            } catch (e: Exception) {
                log.log(ChiakiLog.Level.ERROR, "Regist failed: $e")
                if (canceled) RegistEventCanceled else RegistEventFailed
            }
            callback(if (canceled) RegistEventCanceled else event)
        }
    }

    private fun readHttp(reader: BufferedReader): Pair<String, Map<String, String>> {
        val status = reader.readLine() ?: ""
        val fields = HashMap<String, String>()
        while (true) {
            val line = reader.readLine() ?: break
            if (line.isEmpty()) break
            val i = line.indexOf(':')
            if (i > 0) fields[line.substring(0, i).trim().lowercase()] = line.substring(i + 1).trim()
        }
        return status to fields
    }

    private fun parseRegistResponse(target: Target, status: String, f: Map<String, String>): RegistHost? {
        if (status.split(' ').getOrNull(1) != "200") return null
        val p = if (target.isPS5) "ps5" else "ps4"
        return RegistHost(
            target = target,
            apSsid = f["ap-ssid"] ?: "",
            apBssid = f["ap-bssid"] ?: "",
            apKey = f["ap-key"] ?: "",
            apName = f["ap-name"] ?: "",
            serverMac = f["$p-mac"]?.hexToBytes() ?: return null,
            serverNickname = f["$p-nickname"] ?: "",
            rpRegistKey = f["$p-registkey"]?.toByteArray() ?: return null,
            rpKeyType = f["rp-keytype"]?.toIntOrNull() ?: 0,
            rpKey = f["rp-key"]?.hexToBytes() ?: return null,
        )
    }

    fun ByteArray.toHex() = joinToString("") { "%02x".format(it) }
    fun String.hexToBytes() = chunked(2).map { it.toInt(16).toByte() }.toByteArray()

    /**
     * A console on this machine. It answers discovery (UDP, at the discovery setting's address)
     * and registration (TCP, port 9295 of that address). A request is well formed when its PIN has
     * 8 digits and it carries an 8-byte account id (or, for PS4_8, an online id); others get 403.
     */
    // --- stream session (play): the console side is SessionStandIn (stubs/co/solvaza/chiaki/SessionStandIn.kt) ---

    fun sessionCreate(connectInfo: ConnectInfo, eventCallback: (Event) -> Unit): Long = SessionStandIn.sessionCreate(connectInfo, eventCallback)
    fun sessionStart(ptr: Long): Int = SessionStandIn.sessionStart(ptr)
    fun sessionStop(ptr: Long): Int = SessionStandIn.sessionStop(ptr)
    fun sessionJoin(ptr: Long): Int = SessionStandIn.sessionJoin(ptr)
    fun sessionFree(ptr: Long) = SessionStandIn.sessionFree(ptr)
    fun sessionSetSurface(ptr: Long, surface: android.view.Surface?) = SessionStandIn.sessionSetSurface(ptr, surface)
    fun sessionSetControllerState(ptr: Long, state: ControllerState): Int = SessionStandIn.sessionSetControllerState(ptr, state)
    fun sessionSetLoginPin(ptr: Long, pin: String): Int = SessionStandIn.sessionSetLoginPin(ptr, pin)
    fun sessionKeyboardSetText(ptr: Long, text: String): Int = SessionStandIn.sessionKeyboardSetText(ptr, text)
    fun sessionKeyboardAccept(ptr: Long): Int = SessionStandIn.sessionKeyboardAccept(ptr)
    fun sessionKeyboardReject(ptr: Long): Int = SessionStandIn.sessionKeyboardReject(ptr)
    fun sessionSetMicrophoneMuted(ptr: Long, muted: Boolean): Int = SessionStandIn.sessionSetMicrophoneMuted(ptr, muted)

    object FakeConsole {
        val hostId = "F8461C3E5A7B"
        val hostName = "PS5-Local"
        @Volatile var state = DiscoveryHost.State.READY
        @Volatile var address: InetSocketAddress? = null
        private val issuedCredentials = java.util.Collections.synchronizedSet(HashSet<Long>())
        /**
         * The fields of the last registration request the console received. Kept in a system
         * property, so it is the same for every class loader of this process (a test sandbox may
         * find the console started by another one).
         */
        var lastRegistRequest: Map<String, String>?
            get() = System.getProperty(LAST_REGIST)?.split('\n')?.filter { '=' in it }
                ?.associate { it.substringBefore('=') to it.substringAfter('=') }
            set(value) {
                System.setProperty(LAST_REGIST, value?.entries?.joinToString("\n") { "${it.key}=${it.value}" } ?: "")
            }
        private const val LAST_REGIST = "co.solvaza.chiaki.console.lastRegist"
        private var udp: DatagramSocket? = null
        private var tcp: ServerSocket? = null

        @Synchronized
        fun startIfLocal(setting: InetSocketAddress) {
            if (address != null || setting.address?.isLoopbackAddress != true) return
            var u: DatagramSocket? = null
            try {
                val bound = DatagramSocket(null as InetSocketAddress?).apply { reuseAddress = true; bind(setting) }
                u = bound
                val t = ServerSocket().apply { reuseAddress = true; bind(InetSocketAddress(setting.address, REGIST_PORT)) }
                udp = bound
                tcp = t
                address = setting
                Thread({ serveDiscovery(bound) }, "Console Discovery").apply { isDaemon = true }.start()
                Thread({ serveRegist(t) }, "Console Regist").apply { isDaemon = true }.start()
            } catch (e: Exception) {
                // Most often a console of this process is already there (started by another class loader).
                u?.close()
                Log.w(TAG, "Console stand-in could not start at $setting: $e")
            }
        }

        private fun serveDiscovery(socket: DatagramSocket) {
            val buffer = ByteArray(2048)
            while (!socket.isClosed) {
                val packet = DatagramPacket(buffer, buffer.size)
                try { socket.receive(packet) } catch (e: Exception) { return }
                val text = String(packet.data, 0, packet.length)
                when {
                    text.startsWith("SRCH * HTTP/1.1") -> {
                        val status = if (state == DiscoveryHost.State.STANDBY) "HTTP/1.1 620 Server Standby" else "HTTP/1.1 200 Ok"
                        val app = if (state == DiscoveryHost.State.READY) "running-app-titleid:PPSA01325\nrunning-app-name:Home\n" else ""
                        val answer = ("$status\nhost-id:$hostId\nhost-type:PS5\nhost-name:$hostName\nhost-request-port:997\n" +
                            "device-discovery-protocol-version:$DISCOVERY_PROTOCOL_VERSION\nsystem-version:07020001\n$app").toByteArray()
                        try { socket.send(DatagramPacket(answer, answer.size, packet.socketAddress)) } catch (e: Exception) { }
                    }
                    // Only a key this console handed out wakes it.
                    text.startsWith("WAKEUP * HTTP/1.1") -> {
                        val credential = text.lineSequence().firstOrNull { it.startsWith("user-credential:") }
                            ?.substringAfter(':')?.trim()?.toLongOrNull()
                        if (credential != null && credential in issuedCredentials) state = DiscoveryHost.State.READY
                    }
                }
            }
        }

        private fun serveRegist(server: ServerSocket) {
            while (!server.isClosed) {
                val client = try { server.accept() } catch (e: Exception) { return }
                Thread {
                    client.use { c ->
                        try {
                            val (line, f) = readHttp(BufferedReader(InputStreamReader(c.getInputStream())))
                            lastRegistRequest = f
                            val ps5 = line.contains("/ps5/")
                            val pin = f["rp-pin"]
                            val accountId = f["np-accountid"]
                            val onlineId = f["np-online-id"]
                            val version = f["rp-version"]?.toIntOrNull()
                            val wellFormed = line.startsWith("POST ") && pin != null && pin.length == 8 && pin.all { it.isDigit() } &&
                                (accountId?.length == 16 || (version == Target.PS4_8.value && !onlineId.isNullOrEmpty()))
                            val out = c.getOutputStream()
                            if (!wellFormed) {
                                out.write("HTTP/1.1 403 Forbidden\r\n\r\n".toByteArray())
                            } else {
                                val p = if (ps5) "PS5" else "PS4"
                                val seed = MessageDigest.getInstance("SHA-256").digest("$hostId:${accountId ?: onlineId}".toByteArray())
                                issuedCredentials += seed.copyOfRange(0, 4).toHex().toLong(16)
                                out.write(("HTTP/1.1 200 OK\r\nAP-Ssid: \r\nAP-Bssid: \r\nAP-Key: \r\nAP-Name: \r\n" +
                                    "$p-Mac: ${hostId.lowercase()}\r\n$p-Nickname: $hostName\r\n" +
                                    "$p-RegistKey: ${seed.copyOfRange(0, 4).toHex()}\r\nRP-KeyType: 1\r\n" +
                                    "RP-Key: ${seed.copyOfRange(16, 32).toHex()}\r\n\r\n").toByteArray())
                            }
                            out.flush()
                        } catch (e: Exception) {
                            Log.w(TAG, "Console regist: $e")
                        }
                    }
                }.start()
            }
        }
    }
}
