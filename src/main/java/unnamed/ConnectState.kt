/*
 * Has only two constants, so a when over it needs just these two branches.
 */
package unnamed

/** A stage of a billing purchase as PurchaseTracker keeps it: started, or stopped after the connect retries ran out. */
enum class ConnectState {
    START,
    STOP_CONNECT,
}
