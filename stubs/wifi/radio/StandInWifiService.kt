// Stand-in for the phone's Wi-Fi system service (the radio behind WifiManager's local-only hotspot): the host
// (Robolectric) has none, and its WifiManager never hands over a LocalOnlyHotspotReservation. A test builds a real
// WifiManager on it and installs that as the WIFI_SERVICE. It opens a local-only hotspot with credentials made as the
// system makes them (SSID "AndroidShare_NNNN", random WPA2 passphrase) and reports it started; closing the
// reservation turns it off.
package wifi.radio

import android.net.wifi.ILocalOnlyHotspotCallback
import android.net.wifi.IWifiManager
import android.net.wifi.SoftApConfiguration
import android.net.wifi.WifiManager
import android.os.Bundle
import java.security.SecureRandom

class StandInWifiService : IWifiManager.Default() {
    /** The open hotspot's configuration, null while it is off. */
    @Volatile
    var hotspot: SoftApConfiguration? = null

    /**
     * Never refused, unlike Android, which checks permissions and can return an error code.
     */
    override fun startLocalOnlyHotspot(
        callback: ILocalOnlyHotspotCallback,
        packageName: String?,
        featureId: String?,
        customConfig: SoftApConfiguration?,
        extras: Bundle?,
    ): Int {
        val random = SecureRandom()
        val passphrase = (1..10).map { "abcdefghijkmnpqrstuvwxyz23456789"[random.nextInt(32)] }.joinToString("")
        val config = SoftApConfiguration.Builder()
            .setSsid("AndroidShare_${1000 + random.nextInt(9000)}")
            .setPassphrase(passphrase, SoftApConfiguration.SECURITY_TYPE_WPA2_PSK)
            .build()
        hotspot = config
        callback.onHotspotStarted(config)
        return WifiManager.LocalOnlyHotspotCallback.REQUEST_REGISTERED
    }

    override fun stopLocalOnlyHotspot() {
        hotspot = null
    }
}
