package co.solvaza.chiaki

/**
 * Why a stream session ended, as the core reports it; [value] is one of the CHIAKI_QUIT_REASON_*
 * codes.
 */
class QuitReason(val value: Int) {
    /** Ended on purpose (a local stop or the console shutting the stream down). */
    val isStopped get() = value == CHIAKI_QUIT_REASON_STOPPED || value == CHIAKI_QUIT_REASON_STREAM_CONNECTION_REMOTE_SHUTDOWN

    val isRemoteShutdown get() = value == CHIAKI_QUIT_REASON_STREAM_CONNECTION_REMOTE_SHUTDOWN

    override fun equals(other: Any?) = other is QuitReason && other.value == value
    override fun hashCode() = value
    override fun toString() = "QuitReason($value)"

    companion object {
        const val CHIAKI_QUIT_REASON_NONE = 0
        const val CHIAKI_QUIT_REASON_STOPPED = 1
        const val CHIAKI_QUIT_REASON_SESSION_REQUEST_UNKNOWN = 2
        const val CHIAKI_QUIT_REASON_SESSION_REQUEST_CONNECTION_REFUSED = 3
        const val CHIAKI_QUIT_REASON_SESSION_REQUEST_RP_IN_USE = 4
        const val CHIAKI_QUIT_REASON_SESSION_REQUEST_RP_CRASH = 5
        const val CHIAKI_QUIT_REASON_SESSION_REQUEST_RP_VERSION_MISMATCH = 6
        const val CHIAKI_QUIT_REASON_CTRL_UNKNOWN = 7
        const val CHIAKI_QUIT_REASON_CTRL_CONNECTION_REFUSED = 8
        const val CHIAKI_QUIT_REASON_CTRL_CONNECT_FAILED = 9
        const val CHIAKI_QUIT_REASON_STREAM_CONNECTION_UNKNOWN = 10
        const val CHIAKI_QUIT_REASON_STREAM_CONNECTION_REMOTE_DISCONNECTED = 11
        const val CHIAKI_QUIT_REASON_STREAM_CONNECTION_REMOTE_SHUTDOWN = 12
        const val CHIAKI_QUIT_REASON_PSN_REGIST_FAILED = 13
    }
}
