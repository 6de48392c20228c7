/*
 * ViewModel that joins a Wi-Fi network and then opens a socket to that network's DHCP server
 * through a peer adapter. connectWifi stores the credentials and hands the join to
 * ConnectionManager. WifiStateReceiver, registered in init and unregistered in onCleared, watches
 * network-state broadcasts. When the expected SSID comes up, it launches an IO job that derives
 * the server address, binds a socket to a matching local wlan address and calls
 * peerAdapter.connect, retrying on failure. Progress reaches the UI as integer codes on events and
 * as a Boolean through resultCallback.
 */
package app.scan.listeners

import android.Manifest
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.dialog.sheet.PeerAdapterHolder
import app.screen.policy.BaseViewModel
import app.transfer.peer.PeerAdapter
import app.transfer.peer.TransferSession
import app.ui.common.ConsumableEvent
import com.sylerio.copy_data.ui.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import wifi.hotspot.ConnectionManager
import java.net.Inet4Address
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.NetworkInterface
import java.net.Socket
import java.net.UnknownHostException
import java.util.regex.Pattern

class ScanViewModel(application: Application) : BaseViewModel(application) {
    @Volatile
    var deviceConnected = false
    @Volatile
    var searching = false
    /**
     * Set by connectWifi and never cleared here; the receiver ignores every broadcast while it is
     * null.
     */
    var credentials: WifiDevice? = null
    /**
     * Guards the receiver so repeated "connected" broadcasts for the same network launch only one
     * connect job; handleDisconnect resets it.
     */
    var wifiConnected = false
    var connectJob: Job? = null
    /**
     * Invoked from the IO job, not the main thread, with true if any connect attempt succeeded.
     */
    var resultCallback: ((Boolean) -> Unit)? = null
    @Volatile
    var rescanEvents = MutableLiveData<ConsumableEvent<Boolean>>()
    val wifiManager by lazy { getApplication<App>().getSystemService(Context.WIFI_SERVICE) as WifiManager }
    private val stateReceiver = WifiStateReceiver()
    /**
     * Owns its own SupervisorJob scope, independent of viewModelScope.
     */
    var peerAdapter = PeerAdapter(application, TransferSession(), CoroutineScope(SupervisorJob()))

    init {
        getApplication<App>().registerReceiver(stateReceiver, IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION))
    }

    override fun onCleared() {
        // Dropping the callback first means a result arriving after clearing reaches no listener.
        resultCallback = null
        getApplication<App>().unregisterReceiver(stateReceiver)
    }

    fun connectWifi(ssid: String, password: String, configuration: WifiConfiguration?) {
        // Uses setValue, so the caller must be on the main thread.
        events.value = ConsumableEvent(102)
        credentials = WifiDevice(ssid, password)
        ConnectionManager.getInstance(getApplication<Application>()).connectWifi(ssid,
                password, configuration) {
            // The failure can arrive on a ConnectivityManager thread, hence postValue.
            onFailure = { events.postValue(ConsumableEvent(104)) }
        }
    }

    fun scanWifi() {
        // Without fine location permission, or with location services off on API 28+, the scan is
        // not started and only an event code is posted.
        if (getApplication<Application>().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            events.postValue(ConsumableEvent(2))
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val location = getApplication<Application>().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            if (!location.isLocationEnabled) {
                events.postValue(ConsumableEvent(6))
                return
            }
        }
        val wifiManager = getApplication<Application>().applicationContext
                .getSystemService(Context.WIFI_SERVICE) as WifiManager
        // startScan can return false when the system refuses the scan request.
        val scanStarted = wifiManager.startScan()
        // Posted whether or not the scan started; a refused scan is followed 500 ms later by the
        // same code used for missing permission.
        events.postValue(ConsumableEvent(1))
        if (!scanStarted) {
            viewModelScope.launch {
                delay(500L)
                events.postValue(ConsumableEvent(2))
            }
        }
    }

    private inner class WifiStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The extra is read as a generic Parcelable and safely cast, so any other type is
            // treated as no info.
            val info = intent?.getParcelableExtra<Parcelable>(WifiManager.EXTRA_NETWORK_INFO) as? NetworkInfo
            if (info != null) {
                val credentials = credentials
                if (credentials != null) {
                    if (info.isConnected && info.type == ConnectivityManager.TYPE_WIFI
                            && wifiManager.connectionInfo.ssid == "\"${credentials.ssid}\"") {
                        if (!wifiConnected) {
                            searching = false
                            wifiConnected = true
                            // Cancels any earlier connect job so only one attempt loop runs at a
                            // time.
                            connectJob?.cancel()
                            connectJob = viewModelScope.launch(Dispatchers.IO) {
                                var ok = false
                                // At most three attempts, with a 500 ms pause after each failed
                                // one, including the last.
                                var retryLimit = 3
                                while (retryLimit > 0) {
                                    ok = try {
                                        val wifiManager = getApplication<App>().applicationContext
                                                .getSystemService(Context.WIFI_SERVICE) as WifiManager
                                        // The address is a little-endian int, so the lowest byte
                                        // comes first: 0x0101A8C0 gives bytes C0 A8 01 01, which
                                        // is 192.168.1.1.
                                        val ip = wifiManager.dhcpInfo.serverAddress
                                        val bytes = byteArrayOf(
                                                (ip and 0xFF).toByte(),
                                                (ip shr 8 and 0xFF).toByte(),
                                                (ip shr 16 and 0xFF).toByte(),
                                                (ip shr 24 and 0xFF).toByte()
                                        )
                                        val address = try {
                                            InetAddress.getByAddress(bytes)
                                        } catch (e: UnknownHostException) {
                                            throw AssertionError()
                                        }
                                        val pattern = Pattern.compile("[0-9]+\\.[0-9]+\\.[0-9]+\\.[0-9]+")
                                        val matcher = pattern.matcher(address.toString())
                                        val addr = if (matcher.find(0)) matcher.group()!! else ""
                                        // Network prefix of the server address, used to pick the local wlan address in the same subnet
                                        val staticAddr = addr.substringBeforeLast(".")
                                        val localSocket = Socket()
                                        val netInterfaces = NetworkInterface.getNetworkInterfaces()
                                        val localAddr = netInterfaces?.toList()
                                            ?.firstOrNull { networkInterface ->
                                                networkInterface.name.startsWith("wlan") &&
                                                        (networkInterface.inetAddresses?.toList()
                                                            ?.any { socketAddr ->
                                                                !socketAddr.isLoopbackAddress && socketAddr is Inet4Address &&
                                                                        socketAddr.toString().contains(staticAddr)
                                                            } ?: false)
                                            }
                                            ?.inetAddresses
                                            ?.toList()
                                            ?.firstOrNull { socketAddr ->
                                                !socketAddr.isLoopbackAddress && socketAddr is Inet4Address &&
                                                        socketAddr.toString().contains(staticAddr)
                                            }
                                        // Binding to that address ties the socket to the Wi-Fi
                                        // interface; port 0 lets the system pick a free local
                                        // port. If no address matched, the socket stays unbound
                                        // and the system chooses the route.
                                        if (localAddr != null) {
                                            localSocket.bind(InetSocketAddress(localAddr, 0))
                                        }
                                        peerAdapter.connect(localSocket, addr, 47058)
                                        // The adapter is published to the holder only after
                                        // connect returned without throwing.
                                        PeerAdapterHolder.peerAdapter = peerAdapter
                                        true
                                    } catch (e: Throwable) {
                                        false
                                    }
                                    if (ok) break
                                    --retryLimit
                                    delay(500L)
                                }
                                if (!ok) {
                                    searching = false
                                    deviceConnected = false
                                }
                                resultCallback?.invoke(ok)
                            }
                            // Posted as soon as the job is launched, before the connection result
                            // is known.
                            events.value = ConsumableEvent(103)
                        }
                    } else if (wifiConnected || (info.isConnected && info.type == ConnectivityManager.TYPE_WIFI)) {
                        handleDisconnect()
                    }
                }
            }
        }

        private fun handleDisconnect() {
            // Resetting wifiConnected lets a later reconnect to the expected SSID launch a new
            // connect job; the credentials are kept.
            deviceConnected = false
            wifiConnected = false
            events.value = ConsumableEvent(105)
        }
    }
}
