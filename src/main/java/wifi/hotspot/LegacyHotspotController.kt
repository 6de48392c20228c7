/*
 * Starts and stops a WPA-PSK access point on pre-Oreo devices by calling WifiManager's
 * setWifiApEnabled through reflection. startHotspot writes fresh credentials into the inherited
 * fields before it builds the configuration, so they are set even when enabling fails. Start
 * errors go to the callback, and stop ignores them silently.
 */
package wifi.hotspot

import android.content.Context
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import java.lang.reflect.Method
import java.util.UUID

class LegacyHotspotController : HotspotController() {

    override fun stopHotspot(context: Context) {
        try {
            val wifiManager =
                context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

            // Hidden API, reached through reflection
            val method: Method =
                wifiManager.javaClass.getMethod("setWifiApEnabled", WifiConfiguration::class.java, Boolean::class.java)
            // Disables the access point; any exception, including a missing method, is swallowed.
            method.invoke(wifiManager, null, false)
        } catch(e : Exception){

        }
    }

    override fun startHotspot(context: Context, callback: HotspotCallback) {
        try {
            // The receiver knows the fixed SSID; each start draws a new random 16-character password.
            ssid = "CopyData"
            // The 32 hex digits of a UUID, without hyphens, are cut to the first 16.
            password = UUID.randomUUID().toString().replace("-", "").take(16)

            val wifiConfiguration = WifiConfiguration()
            wifiConfiguration.SSID = ssid
            wifiConfiguration.preSharedKey = password
            wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
            wifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN)

            val wifiManager =
                context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

            // Client Wi-Fi is switched off before the access point is enabled, and the result of
            // this call is not checked.
            wifiManager.setWifiEnabled(false)

            val method: Method = wifiManager.javaClass.getMethod(
                "setWifiApEnabled",
                WifiConfiguration::class.java,
                Boolean::class.java
            )
            // setWifiApEnabled returns whether the access point is being enabled.
            if (method.invoke(wifiManager, wifiConfiguration, true) == true) {
                callback.onSuccess?.invoke(ssid, password)
            } else {
                // A false or null result reports an error with an empty message.
                callback.onError?.invoke("")
            }

        }catch (e : Exception){
            // Reflection failures report the exception's message, or an empty string when it has
            // none.
            callback.onError?.invoke(e.message ?: "")
        }
    }
}
