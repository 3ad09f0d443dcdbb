// Stand-in for the stream-session half of the streaming core's native library (called only through
// ChiakiNative's "stream session" block). It plays the console's side of a session on this machine:
// connecting -> (login PIN request while a PIN is required and not yet given) -> connected, or a quit
// with a reason when the console can't be reached or is in standby; it keeps every controller state
// it is sent, and quits (STOPPED) when asked to stop.
package co.solvaza.chiaki

import android.view.Surface
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicLong

object SessionStandIn {
    /** When set, a session asks for this login PIN before it connects. */
    @Volatile var requiredLoginPin: String? = null

    private val nextPtr = AtomicLong(1)
    private val sessions = ConcurrentHashMap<Long, Worker>()

    /** Every session created so far (newest last); what each one received stays readable after it ends. */
    val history = CopyOnWriteArrayList<Worker>()

    fun sessionCreate(connectInfo: ConnectInfo, eventCallback: (Event) -> Unit): Long {
        if (connectInfo.host.isBlank() || connectInfo.registKey.isEmpty()) throw CreateError(ErrorCode.INVALID_ARGUMENT)
        val ptr = nextPtr.getAndIncrement()
        val worker = Worker(connectInfo, eventCallback)
        sessions[ptr] = worker
        history += worker
        return ptr
    }

    fun sessionStart(ptr: Long): Int {
        val worker = sessions[ptr] ?: return ErrorCode.INVALID_ARGUMENT
        if (worker.isAlive) return ErrorCode.SUCCESS
        worker.start()
        return ErrorCode.SUCCESS
    }

    fun sessionStop(ptr: Long): Int {
        sessions[ptr]?.commands?.put(Command.Stop) ?: return ErrorCode.INVALID_ARGUMENT
        return ErrorCode.SUCCESS
    }

    fun sessionJoin(ptr: Long): Int {
        // Waits at most 2 seconds here, while the native join blocks until the session thread has
        // ended.
        sessions[ptr]?.let { if (it.isAlive) it.join(2000) }
        return ErrorCode.SUCCESS
    }

    fun sessionFree(ptr: Long) {
        sessions.remove(ptr)?.let { if (it.isAlive) it.interrupt() }
    }

    fun sessionSetSurface(ptr: Long, surface: Surface?) {
        // The surface is only stored; no video is ever decoded onto it, unlike the native session,
        // which renders the stream there.
        sessions[ptr]?.surface = surface
    }

    fun sessionSetControllerState(ptr: Long, state: ControllerState): Int {
        val worker = sessions[ptr] ?: return ErrorCode.INVALID_ARGUMENT
        // States are only recorded for later reading; nothing is sent to a console, as the native
        // session would do.
        worker.received += state.copy()
        return ErrorCode.SUCCESS
    }

    fun sessionSetLoginPin(ptr: Long, pin: String): Int {
        sessions[ptr]?.commands?.put(Command.Pin(pin)) ?: return ErrorCode.INVALID_ARGUMENT
        return ErrorCode.SUCCESS
    }

    fun sessionKeyboardSetText(ptr: Long, text: String): Int {
        // Keyboard text is only kept on the worker; the native session sends it to the console.
        sessions[ptr]?.keyboardText = text
        return ErrorCode.SUCCESS
    }

    fun sessionKeyboardAccept(ptr: Long): Int {
        sessions[ptr]?.let { it.submittedTexts += it.keyboardText }
        return ErrorCode.SUCCESS
    }

    fun sessionKeyboardReject(ptr: Long): Int {
        sessions[ptr]?.keyboardText = ""
        return ErrorCode.SUCCESS
    }

    fun sessionSetMicrophoneMuted(ptr: Long, muted: Boolean): Int {
        sessions[ptr]?.microphoneMuted = muted
        return ErrorCode.SUCCESS
    }

    sealed class Command {
        object Stop : Command()
        class Pin(val pin: String) : Command()
    }

    class Worker(val connectInfo: ConnectInfo, private val eventCallback: (Event) -> Unit) : Thread("Chiaki Session") {
        val commands = LinkedBlockingQueue<Command>()
        val received = CopyOnWriteArrayList<ControllerState>()
        val submittedTexts = CopyOnWriteArrayList<String>()
        @Volatile var surface: Surface? = null
        @Volatile var keyboardText = ""
        @Volatile var microphoneMuted = true
        @Volatile var connected = false

        private fun quit(reason: Int, text: String?) {
            connected = false
            eventCallback(QuitEvent(QuitReason(reason), text))
        }

        override fun run() {
            try {
                // The session request: the console must answer on this machine and be awake.
                val fake = ChiakiNative.FakeConsole
                val local = fake.address
                if (local != null && local.address.hostAddress == connectInfo.host) {
                    if (fake.state == DiscoveryHost.State.STANDBY) {
                        quit(QuitReason.CHIAKI_QUIT_REASON_SESSION_REQUEST_UNKNOWN, "Console is in standby")
                        return
                    }
                } else {
                    try {
                        Socket().use { it.connect(InetSocketAddress(connectInfo.host, ChiakiNative.REGIST_PORT), 2000) }
                    } catch (e: Exception) {
                        quit(QuitReason.CHIAKI_QUIT_REASON_SESSION_REQUEST_CONNECTION_REFUSED, e.message)
                        return
                    }
                }
                // Login PIN, asked again after each wrong one.
                val pin = requiredLoginPin
                if (pin != null) {
                    var incorrect = false
                    while (true) {
                        eventCallback(LoginPinRequestEvent(incorrect))
                        when (val c = commands.take()) {
                            is Command.Stop -> {
                                quit(QuitReason.CHIAKI_QUIT_REASON_STOPPED, null)
                                return
                            }
                            is Command.Pin -> if (c.pin == pin) break else incorrect = true
                        }
                    }
                }
                connected = true
                eventCallback(ConnectedEvent)
                while (true) {
                    if (commands.take() is Command.Stop) break
                }
                quit(QuitReason.CHIAKI_QUIT_REASON_STOPPED, null)
            } catch (e: InterruptedException) {
                connected = false
            }
        }
    }
}
