package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/** Collects this flow in [scope] until the scope ends, passing each value to [action]. */
fun <T> Flow<T>.collectIn(scope: CoroutineScope, action: suspend (T) -> Unit): Job =
    scope.launch { collect { action(it) } }

/** Collects this flow for the life of [owner]. */
fun <T> Flow<T>.collectIn(owner: LifecycleOwner, action: suspend (T) -> Unit): Job =
    collectIn(owner.lifecycleScope, action)

fun <T> Flow<T>.observeIn(scope: CoroutineScope, action: suspend (T) -> Unit): Job =
    collectIn(scope, action)

fun <T> Flow<T>.launchCollect(owner: LifecycleOwner, action: suspend (T) -> Unit): Job =
    collectIn(owner.lifecycleScope, action)

fun <T> Flow<T>.launchCollect(scope: CoroutineScope, collector: FlowCollector<T>): Job =
    scope.launch { collect(collector) }

fun LifecycleOwner.lifecycleCoroutineScope(): CoroutineScope = lifecycleScope
