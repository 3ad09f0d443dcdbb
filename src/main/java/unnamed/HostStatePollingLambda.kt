/*
 * Polls the discovery manager until the host whose id matches the active settings' PSN account id
 * reports READY, or until the check limit runs out. Then, if the scope is still active, it sends a
 * loading-off event followed by a GoToMode event carrying the connection mode. It returns without
 * sending anything when there are no active settings.
 */
package unnamed

import co.solvaza.chiaki.DiscoveryHost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class HostStatePollingLambda(private val parent: DiscoveryViewModel,
                             private val listener: ConnectionMode,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val settingsActive = AppPreferencesHolder.instance.activeSettings()

        settingsActive ?: return

        with(scope) {
            var count = 0
            // count is compared before it is incremented, so a maxReadyChecks of 3 allows at most
            // three polls and a limit of 0 skips polling entirely.
            while (scope.isActive && count++ < parent.maxReadyChecks) {
                val host = parent.discoveryManager.hosts
                    .find { it.hostId == settingsActive.psnAccountId && !settingsActive.psnAccountId.isNullOrEmpty() }


                if (host?.state == DiscoveryHost.State.READY) {
                    break
                }

                delay(parent.readyCheckDelayMs)
            }
        }

        // This is reached both when the host turned READY and when the checks ran out, so
        // navigation happens in either case.
        with(scope) {
            if (scope.isActive) {
                val e = parent.eventChannel
                e.send(LoadingEvent(false))
                e.send(GoToMode(listener))
            }
        }
    }

}
