package unnamed

/** The console of the current (or last) play session; null before any session. */
object PlaySessionStore {
    @Volatile
    private var currentDevice: ConnectInfoSource? = null

    @JvmStatic
    fun getCurrentDevice(): ConnectInfoSource? = currentDevice

    @JvmStatic
    fun setCurrentDevice(device: ConnectInfoSource?) {
        currentDevice = device
    }
}
