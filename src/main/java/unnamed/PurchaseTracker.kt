/*
 * Holds connection, product and purchase states, each starting at START, plus an atomic request
 * counter.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger

class PurchaseTracker {
    var connectState: ConnectState = ConnectState.START
    var productState: ConnectState = ConnectState.START
    var purchaseState: ConnectState = ConnectState.START
    val requestCounter = AtomicInteger(0)
}
