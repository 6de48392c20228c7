/*
 * Joins a WPA network before Android 10 by adding a saved configuration to WifiManager and forcing
 * a disconnect, enable and reconnect, while a plain Wi-Fi network request waits for a link. When a
 * Wi-Fi network becomes available and the connected SSID matches, the process is bound to it;
 * otherwise any binding is cleared. The request callback and the added network ID are kept so
 * disconnect can withdraw the request, disable the network and unbind. Only failures reach the
 * caller's callback, and success is recorded in the ssid field.
 */
package wifi.hotspot

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.SupplicantState
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.util.Log

class LegacyWifiConnector : WifiConnector() {
    /**
     * Request callback, stored as soon as it is registered and kept until disconnect or the next
     * connect replaces it.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    /**
     * ID from addNetwork, used by disableNetwork in disconnect; it stays -1 until a connect
     * reaches the end of its steps.
     */
    private var networkId: Int = -1

    override fun connect(
        context: Context,
        ssid: String,
        password: String,
        wifiConfiguration: WifiConfiguration?,
        callback: ConnectCallback
    ) {
        try {
            val wifiManager =
                context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

            val request = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build()

            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            // The previous request is withdrawn and the process unbound, so a new join starts with
            // one request and no stale binding.
            if (networkCallback != null) {
                connectivityManager.unregisterNetworkCallback(networkCallback!!)
            }
            networkCallback = null
            unbindProcessNetwork(connectivityManager)

            // The request has no specifier, so onAvailable may fire for any Wi-Fi network, which
            // is why the SSID is compared below.
            connectivityManager.requestNetwork(request, object : ConnectivityManager.NetworkCallback(){
                override fun onAvailable(network: Network) {
                    super.onAvailable(network)

                    // Only bind the process when the device actually joined the requested hotspot
                    val isConnectToHotspot = getConnectedSsid(context).equals(ssid, true)

                    if (isConnectToHotspot){
                        unbindProcessNetwork(connectivityManager)
                        connectivityManager.bindProcessToNetwork(network)
                    }else{
                        unbindProcessNetwork(connectivityManager)
                    }

                    this@LegacyWifiConnector.networkCallback = this
                }
            }.also { networkCallback = it })

            // WifiConfiguration expects quoted values; for example, ssid X1 is stored as "X1".
            val conf = WifiConfiguration()
            conf.SSID = "\"" + ssid + "\""
            conf.preSharedKey = "\"" + password + "\""

            val networkId = wifiManager.addNetwork(conf)

            // All three calls run in this order even if one fails, because the results are checked
            // only afterwards; each must return true for success.
            val disconnected = wifiManager.disconnect()
            val enabled = wifiManager.enableNetwork(networkId, true)
            val reconnected = wifiManager.reconnect()

            val isSuccessful = (disconnected && enabled && reconnected)

            // ssid changes only when all three calls succeed.
            if (isSuccessful) {
                this.ssid = ssid
            }

            if (!isSuccessful) {
                callback.onFailure?.invoke()
            }

            // The ID is stored even after a failure, so disconnect still disables the added
            // network; the local variable shadows this field until here.
            this.networkId = networkId

        }catch (e : Exception){
            callback.onFailure?.invoke()
        }
    }

    /**
     * Withdraws the request, disables the network, unbinds the process and clears ssid; an
     * exception logs and skips the remaining steps.
     */
    override fun disconnect(context: Context) {
        try {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            if (networkCallback != null) {
                connectivityManager.unregisterNetworkCallback(networkCallback!!)

                val wm = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

                // Runs once a request was registered, even if onAvailable never fired.
                wm.disableNetwork(networkId)
            }

            networkCallback = null

            unbindProcessNetwork(connectivityManager)
            ssid = ""
        } catch (e: Exception) {
            Log.e("leak", "disconnect wifi exception " + e.message)
        }
    }

    // SSID of the currently completed Wi-Fi connection without surrounding quotes, or "" if none
    private fun getConnectedSsid(context: Context?): String {
        val wifiManager = context?.applicationContext?.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo: WifiInfo? = wifiManager.connectionInfo
        // An association still in progress yields an empty string, so the check in onAvailable
        // fails and the process stays unbound.
        return if (wifiInfo != null && wifiInfo.supplicantState == SupplicantState.COMPLETED) {
            wifiInfo.ssid.removeSurrounding("\"")
        } else {
            ""
        }
    }

    /**
     * Binding to null clears the process binding; callers ignore the returned flag.
     */
    private fun unbindProcessNetwork(connectivityManager: ConnectivityManager): Boolean? =
        connectivityManager.bindProcessToNetwork(null)

}
