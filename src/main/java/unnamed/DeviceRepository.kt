package unnamed

import co.solvaza.psremote.data.local.AppDatabase

/**
 * The consoles registered with this app.
 */
class DeviceRepository(val database: AppDatabase) {
    /** Reads the database: call off the main thread. */
    fun getDevices(): List<RegisteredHost> = database.registeredHostDao().getAllList()
}
