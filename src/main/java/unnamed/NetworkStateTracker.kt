/*
 * Builds a snapshot of the active network from the connectivity manager, recording whether it is
 * connected, validated, metered and not roaming.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.NetworkCapabilities

abstract class NetworkStateTracker {
    companion object {
        val TAG = Logger2.tagWithPrefix("NetworkStateTracker")
        
        fun getNetworkState(manager: ConnectivityManager): NetworkState2 {
            val networkInfo = manager.activeNetworkInfo
            // With no active network info, the network counts as disconnected.
            val connected = networkInfo?.isConnected ?: false
            // isNotRoaming is true only when network info exists and reports no roaming, so a null
            // info gives false.
            return NetworkState2(
                isConnected = connected,
                isValidated = try {
                    val capabilities = NetworkCapabilitiesHelper.getNetworkCapabilities(
                        manager, ActiveNetworkHelper.getActiveNetwork(manager)
                    )
                    // The network counts as validated only when capabilities exist and include
                    // NET_CAPABILITY_VALIDATED.
                    capabilities != null &&
                            NetworkCapabilitiesHelper.hasCapability(
                                capabilities,
                                NetworkCapabilities.NET_CAPABILITY_VALIDATED
                            )
                } catch (e: SecurityException) {
                    // A SecurityException is logged and counted as not validated, so a snapshot is
                    // still returned.
                    Logger2.get()
                        .e(TAG, "Unable to validate active network", e)
                    false
                },
                isMetered = manager.isActiveNetworkMetered,
                isNotRoaming = networkInfo?.isRoaming == false
            )
        }
    }
}
