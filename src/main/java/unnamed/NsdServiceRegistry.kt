/*
 * Keeps NSD registration listeners by service name so a service can later be unregistered through
 * the system NsdManager and dropped from the map.
 */
package unnamed

import android.content.Context
import android.net.nsd.NsdManager

import java.util.HashMap

object NsdServiceRegistry {
    @JvmField
    val registrations = HashMap<String, NsdManager.RegistrationListener>()

    @JvmStatic
    fun unregisterService(serviceName: String) {
        val listener = registrations[serviceName] ?: return
        val context = com.facebook.v.a()
        val manager = context.getSystemService(Context.NSD_SERVICE) as NsdManager

        // An IllegalArgumentException from NsdManager is swallowed, so the map entry is still
        // removed.
        try {
            manager.unregisterService(listener)
        } catch (e: IllegalArgumentException) {
            // ignored
        }

        // Remove from registry
        registrations.remove(serviceName)
    }
}
