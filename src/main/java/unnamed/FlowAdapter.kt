/*
 * Single Flow class whose collect behaviour is chosen by kind, adapting several source shapes (a
 * debounced collector, one value, a wrapped flow, a builder block or an array of flows) to a
 * FlowCollector.
 */
package unnamed

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext

class FlowAdapter : Flow<Any?> {
    @JvmField
    val source: Any?

    // selects how collect() treats source
    @JvmField
    val kind: Int

    constructor(source: Any?, kind: Int) {
        this.source = source
        this.kind = kind
    }

    constructor(block: suspend ScopedCollector<Any?>.() -> Unit) : this(block, 4)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> coroutineScope {
                (source as DebouncedFlowCollector).collectTo(collector, this)
            }
            1 -> collector.emit(source)
            2 -> {
                // A fresh object serves as an identity token: only an AbortSignal whose owner is
                // this token is swallowed, so aborts raised by other collections still propagate.
                val s = Any()
                try {
                    (source as SourceFlow).flow.collect(
                        GuardedCollector(StateFlag(0), collector, s)
                    )
                } catch (p: AbortSignal) {
                    if (p.owner !== s) throw p
                }
            }
            3 -> (source as Flow<Any?>).collect(CollectorWrapper(collector, 0))
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val ownBlock = source as suspend ScopedCollector<Any?>.() -> Unit
                val scoped = ScopedCollector(collector, coroutineContext)
                try {
                    ownBlock(scoped)
                } finally {
                    // Runs whether the block returns or throws, so the scoped collector's
                    // intercepted state is released on every exit.
                    scoped.releaseIntercepted()
                }
            }
            else -> coroutineScope {
                @Suppress("UNCHECKED_CAST")
                combineAll(source as Array<Flow<Any?>>, collector)
            }
        }
    }
}
