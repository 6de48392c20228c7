/*
 * Joins a WPA2 network on Android 10 and later by requesting a Wi-Fi network described by a
 * WifiNetworkSpecifier, so the system performs the join. When the network becomes available, the
 * process is bound to it, ssid is recorded and the result listener gets true; when it is
 * unavailable, the failure listener runs. The stored request callback lets the next connect or
 * disconnect withdraw the previous request.
 */
package wifi.hotspot

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiNetworkSpecifier

class SpecifierWifiConnector : WifiConnector() {

    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    override fun connect(
        context: Context,
        ssid: String,
        password: String,
        wifiConfiguration: WifiConfiguration?,
        callback: ConnectCallback
    ) {
        try {
            // The SSID is matched as given, without quotes; a passphrase outside the allowed 8–63
            // ASCII characters makes build throw, which reports failure.
            val specifier = WifiNetworkSpecifier.Builder()
                .setSsid(ssid)
                .setWpa2Passphrase(password)
                .build()

            val request = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .setNetworkSpecifier(specifier)
                .build()

            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            // Only one request is kept; a pending one is withdrawn before the new request.
            if (networkCallback != null) {
                connectivityManager.unregisterNetworkCallback(networkCallback!!)
            }
            networkCallback = null
            // The callback is stored as soon as it is registered, so disconnect or a new connect
            // also withdraws a request still pending.
            connectivityManager.requestNetwork(request, object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    // Binding makes this process's sockets use the requested network instead of
                    // the default one.
                    connectivityManager.bindProcessToNetwork(network)
                    this@SpecifierWifiConnector.ssid = ssid
                    this@SpecifierWifiConnector.networkCallback = this
                    // Repeat calls reach a ConnectionManager caller only once, because its wrapper
                    // clears the shared reference.
                    callback.onResult?.invoke(true)
                }

                override fun onUnavailable() {
                    super.onUnavailable()
                    // The request stays stored in networkCallback until the next connect or
                    // disconnect.
                    callback.onFailure?.invoke()
                }
            }.also { networkCallback = it })

        }catch (e : Exception){
            callback.onFailure?.invoke()
        }

    }

    /**
     * Withdraws the request, unbinds the process and clears ssid; errors are ignored and skip the
     * remaining steps.
     */
    override fun disconnect(context: Context) {
        try {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            if (networkCallback != null) {
                connectivityManager.unregisterNetworkCallback(networkCallback!!)
            }
            networkCallback = null
            connectivityManager.bindProcessToNetwork(null)
            ssid = ""
        } catch (e: Exception) {
        }
    }
}
