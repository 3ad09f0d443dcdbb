/*
 * Debounces upstream with a fixed 1000L timeout. A producer coroutine forwards upstream into a
 * channel, and each loop pass runs a select between receiving the next value and, while a value is
 * pending, a timeout that emits it. The receive and timeout handlers share debounceState with the
 * loop. The loop returns once that state is FlowSymbols.DONE.
 */
package unnamed

import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext

internal suspend fun DebouncedFlowCollector(
    captured: LibraryFragment,
    upstream: SourceFlow,
    scope: CoroutineScope2,
    collector: EmittedValues<Any?>,
) {
    val forwarder = UpstreamForwarder(upstream, null)
    val overflow = OverflowPolicy.SUSPEND
    val startMode = StartMode.DEFAULT
    val channel = ChannelFactory.create(0, 4, overflow)
    val producer = ProducerJob(
        ContextUtils.newContext(scope, EmptyCoroutineContext),
        channel,
    )
    producer.start(startMode, producer, forwarder)

    // Holds the pending value; null when nothing waits, FlowSymbols.DONE once upstream is finished
    val debounceState = KeyResult(0)
    while (true) {
        var oldValue = debounceState.value
        if (oldValue === FlowSymbols.DONE) return
        val debounceTimeout = ResultHolder()
        if (oldValue != null) {
            val nullSymbol = FlowSymbols.NULL
            debounceTimeout.value = 1000L
            if (debounceTimeout.value < 0L) {
                throw IllegalArgumentException("Debounce timeout should not be negative")
            }
            // A zero timeout flushes at once: FlowSymbols.NULL maps back to null, the value is
            // emitted, and the slot is cleared. The check below then registers only the receive
            // clause.
            if (debounceTimeout.value == 0L) {
                oldValue = debounceState.value
                if (oldValue === nullSymbol) {
                    oldValue = null
                }
                collector.emit(oldValue)
                debounceState.value = null
            }
        }
        val select = SelectBuilder(coroutineContext)
        if (debounceState.value != null) {
            select.onTimeout(
                debounceTimeout.value,
                TimeoutEmitter(null, collector, debounceState),
            )
        }
        select.register(
            producer.onReceiveClause(),
            ReceiveHandler(null, collector, debounceState),
        )
        // Completes the selection at once when STATE already holds a SelectState, and otherwise
        // suspends until one of the registered clauses fires.
        if (SelectBuilder.STATE.get(select) is SelectState) {
            select.completeSelection()
        } else {
            select.suspendUntilSelected()
        }
    }
}
