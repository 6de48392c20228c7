/*
 * Base for OS-specific network joiners; ssid holds the network last joined and is cleared on
 * disconnect, and outcomes go through ConnectCallback.
 */
package wifi.hotspot

import android.content.Context
import android.net.wifi.WifiConfiguration

abstract class WifiConnector {

     var ssid: String = ""

    abstract fun connect(
        context: Context,
        ssid: String,
        password: String,
        wifiConfiguration: WifiConfiguration?,
        callback: ConnectCallback
    )

    abstract fun disconnect(context: Context)
}
