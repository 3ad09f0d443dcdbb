/*
 * Reports a console connection and routes it by registration. The console counts as registered
 * when registInfo is non-null. The source is tracked, stored in AppPreferencesHolder, then emitted
 * to one of manualHost's two flows.
 */
package unnamed

class StoreTypeEmitter(
    private val connectInfo: ConnectInfoSource,
    private val manualHost: ManualHostSource
) {
    suspend fun emitStoreType() {
        val isRegistered = connectInfo.registInfo != null && connectInfo.registInfo != null
        val c = connectInfo.modelName()
        // A null model name is sent as an empty string, and any console that is not a PS5 is
        // reported as a PS4.
        Tracker2.track(
            ConsoleConnectEvent(
                if (connectInfo.isPs5()) ConsoleType.PS5 else ConsoleType.PS4,
                c ?: "",
                isRegistered
            )
        )
        AppPreferencesHolder.connectInfoSource = connectInfo
        if (isRegistered) {
            manualHost.registeredConsole.emit(connectInfo)
        } else {
            manualHost.unregisteredConsole.emit(connectInfo)
        }
    }
}
