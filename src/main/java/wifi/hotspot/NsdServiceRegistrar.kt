/*
 * Advertises this device over DNS-SD as a TCP service on port 7870 so peers can discover it. The
 * service description is built once, lazily, and a single listener instance is reused, so register
 * and unregister pair through that listener. The listener ignores every outcome; register swallows
 * errors and unregister only logs them.
 */
package wifi.hotspot

import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.os.Build
import android.util.Log

object NsdServiceRegistrar {
    private val serviceInfoLazy: Lazy<NsdServiceInfo?> = lazy(ServiceInfoFactory)

    private class ServiceRegistrationListener : NsdManager.RegistrationListener {
        override fun onServiceRegistered(nsdServiceInfo: NsdServiceInfo) {}
        override fun onRegistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {}
        override fun onServiceUnregistered(serviceInfo: NsdServiceInfo) {}
        override fun onUnregistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {}
    }

    private object ServiceInfoFactory : () -> NsdServiceInfo {
        override fun invoke(): NsdServiceInfo =
            NsdServiceInfo().apply {
                // The device model is appended directly; for example, model X1 gives CopyDataX1.
                serviceName = "CopyData${Build.MODEL}"
                serviceType = "_copydata._tcp"
                port = 7870
            }
    }

    /**
     * NsdManager identifies the registration by this instance, so unregister only undoes a
     * registration made with it.
     */
    val registrationListener: NsdManager.RegistrationListener = ServiceRegistrationListener()

    val serviceInfo: NsdServiceInfo?
        get() = serviceInfoLazy.value

    /**
     * Registering again while the listener is still registered throws; that is ignored.
     */
    fun register(context: Context) {
        try {
            (context.applicationContext.getSystemService(Context.NSD_SERVICE) as NsdManager)
                .registerService(serviceInfo, NsdManager.PROTOCOL_DNS_SD, registrationListener)
        } catch (ex: Exception) {
        }
    }

    /**
     * Unregistering a listener that is not registered throws; that exception is logged as a
     * warning.
     */
    fun unregister(context: Context) {
        try {
            (context.applicationContext.getSystemService(Context.NSD_SERVICE) as NsdManager)
                .unregisterService(registrationListener)
        } catch (ex: Exception) {
            Log.w("TAG", "unregister device exception ${ex.message}")
        }
    }
}
