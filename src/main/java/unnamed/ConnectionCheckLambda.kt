package unnamed

suspend fun checkConnection(caller: ManualHostSource) {
    // Checks first so that an already connected caller never suspends.
    if (!ConnectionChecker.isConnected()) {
        ConnectionChecker.awaitConnection(caller.connectionState)
    }
}
