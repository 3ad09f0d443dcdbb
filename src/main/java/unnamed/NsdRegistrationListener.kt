/*
 * Drops a key from NsdRegistry when registration fails, or when the system registers the service
 * under a name other than the expected one, as NSD can rename a service on a conflict.
 */
package unnamed

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo

class NsdRegistrationListener(
    val expectedName: String,
    val registrationKey: String
) :
    NsdManager.RegistrationListener {
    override fun onRegistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
        NsdRegistry.unregister(registrationKey)
    }

    override fun onServiceRegistered(info: NsdServiceInfo) {
        if (this.expectedName != info.serviceName)
            NsdRegistry.unregister(registrationKey)
    }

    /**
     * Unregistration outcomes are ignored.
     */
    override fun onServiceUnregistered(serviceInfo: NsdServiceInfo) = Unit
    override fun onUnregistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) = Unit
}
