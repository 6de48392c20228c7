package wifi.hotspot

import android.content.Context
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import java.lang.reflect.Method

/**
 * Starts a hotspot through the hidden setWifiApEnabled method, used below Android O.
 */
class LegacyHotspotController : HotspotController() {

    override fun stopHotspot(context: Context) {
        try {
            val wifiManager =
                context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

            // Hidden API, reached through reflection
            val method: Method =
                wifiManager.javaClass.getMethod("setWifiApEnabled", WifiConfiguration::class.java, Boolean::class.java)
            // A null configuration with false turns the access point off.
            method.invoke(wifiManager, null, false)
        } catch(e : Exception){

        }
    }

    override fun startHotspot(context: Context, callback: HotspotCallback) {
        try {
            // Fixed credentials; the eight-character password meets the WPA2 minimum length.
            ssid = "CopyData"
            password = "12345678"

            val wifiConfiguration = WifiConfiguration()
            wifiConfiguration.SSID = ssid
            wifiConfiguration.preSharedKey = password
            wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
            wifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN)

            val wifiManager =
                context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

            // Wi-Fi client mode is switched off before enabling the access point.
            wifiManager.setWifiEnabled(false)

            val method: Method = wifiManager.javaClass.getMethod(
                "setWifiApEnabled",
                WifiConfiguration::class.java,
                Boolean::class.java
            )
            // Success is not reported here; only exceptions reach the callback.
            method.invoke(wifiManager, wifiConfiguration, true)

        }catch (e : Exception){
            callback.onError?.invoke(e.message ?: "")
        }
    }
}
