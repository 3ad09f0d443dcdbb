package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow

suspend fun checkConnection(caller: ManualHostSource) {
    // Checks first so that an already connected caller never suspends.
    if (!ConnectionChecker.isConnected()) {
        ConnectionChecker.awaitConnection(caller.connectionState)
    }
}

/** The resume check of the discovery screen. */
class ConnectionCheckLambda(private val caller: ManualHostSource, private val completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = checkConnection(caller)
}

object ConnectionChecker {
    fun isConnected(): Boolean = Navigator.isNetworkConnected()

    /** Publishes the state and, while offline, checks again every second until connected. */
    suspend fun awaitConnection(state: MutableStateFlow<Boolean>) {
        while (!isConnected().also { state.value = it }) delay(1000)
    }
}
