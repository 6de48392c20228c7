/*
 * Builds a WifiConfiguration for the chosen network from the typed password and passes it to the
 * view model's connectWifi, together with the SSID and password. The security type comes from a
 * case-insensitive search of the capabilities string. A "wep" match wins over "wpa", and a network
 * matching neither gets no key or cipher settings at all, so it is set up as open.
 */
package app.scan.listeners

import android.net.wifi.WifiConfiguration
import app.model.WifiItem
import com.sylerio.copy_data.ui.activity.scan.ScanActvity
import java.util.Locale

class ConnectWifiAction(private val activity: ScanActvity,
                        private val item: WifiItem) : (String) -> Unit {
    override fun invoke(pwd: String) {
        activity.viewModel.connectWifi(item.ssid, pwd, WifiConfiguration().apply {
            // WifiConfiguration expects ASCII names and keys wrapped in double quotes; for
            // example, an ssid of Home is stored as "Home" including the quotes.
            SSID = String.format("\"%s\"", item.ssid)
            BSSID = item.bssid
            priority = 40
            when {
                // WEP is checked first, so a capabilities string containing both "WEP" and "WPA"
                // takes this branch.
                item.capabilities.lowercase(Locale.getDefault()).contains("wep") -> {
                    // The WEP key goes in slot 0, key management is NONE, and both open and shared
                    // authentication are allowed.
                    wepKeys[0] = String.format("\"%s\"", pwd)
                    allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                    allowedProtocols.set(WifiConfiguration.Protocol.RSN)
                    allowedProtocols.set(WifiConfiguration.Protocol.WPA)
                    allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN)
                    allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED)
                    allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP)
                    allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP)
                    allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40)
                    allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104)
                }

                // Also matches WPA2 entries, since "[WPA2-PSK-CCMP][ESS]" lowercased contains
                // "wpa".
                item.capabilities.lowercase(Locale.getDefault()).contains("wpa") -> {
                    allowedProtocols.set(WifiConfiguration.Protocol.RSN)
                    allowedProtocols.set(WifiConfiguration.Protocol.WPA)
                    allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
                    allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP)
                    allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP)
                    allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP)
                    allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP)
                    allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104)
                    allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40)
                    // The quotes make the key a passphrase rather than a raw hex key.
                    preSharedKey = String.format("\"%s\"", pwd)
                }
            }
        })
    }
}
