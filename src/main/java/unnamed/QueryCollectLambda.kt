package unnamed

/**
 * Collects requestQueue through a PendingRequestCollector; does nothing when the queue is null.
 */
suspend fun BleManager.collectRequests(requestFactory: PendingRequest) {
    requestQueue?.collect(PendingRequestCollector(requestFactory))
}
