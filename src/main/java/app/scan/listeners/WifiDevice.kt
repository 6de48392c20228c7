/*
 * Holds an SSID and password; toString prints both under the name Device.
 */
package app.scan.listeners

data class WifiDevice(val ssid: String, val pwd: String) {
    override fun toString(): String {
        return "Device(ssid=$ssid, pwd=$pwd)"
    }
}
