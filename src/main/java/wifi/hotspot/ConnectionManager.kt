/*
 * Process-wide entry point that opens or stops a hotspot and joins a Wi-Fi network, delegating to
 * a hotspot controller and a connector that are each chosen by OS version on first use.
 * openHotspot wraps the caller's lambda so it runs once credentials are reported, and turns a
 * start error into a broadcast. connectWifi builds the caller's callback from the block and shares
 * it with two wrappers, so whichever of result or failure fires first reaches it and then clears
 * it.
 */
package wifi.hotspot

import android.content.Context
import android.net.wifi.WifiConfiguration
import kotlin.jvm.internal.Ref

class ConnectionManager private constructor(val context: Context){
    companion object Factory{
        @Volatile
        private var instance: ConnectionManager? = null
        /**
         * Double-checked locking: the first context passed is kept for the instance's whole
         * lifetime, and later contexts are ignored.
         */
        fun getInstance(context: Context): ConnectionManager {
            return if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = ConnectionManager(context)
                    }
                }
                instance!!
            } else instance!!
        }
    }

    /**
     * lazy() takes the factory object as its initializer, so the OS version check runs once, on
     * first access.
     */
    private val hotspotLazy : Lazy<HotspotController> = lazy(HotspotFactory)
    private val connectorLazy : Lazy<WifiConnector> = lazy(ConnectorFactory)

    val connector: WifiConnector
        get() {
            return connectorLazy.value
        }

    val hotspot: HotspotController
        get() {
            return hotspotLazy.value
        }

    fun openHotspot(onOpened: () -> Unit) {
        hotspot.startHotspot(context, HotspotCallback().apply {
            onSuccess = CredentialsReadyHandler(onOpened)
            onError = OpenFailureBroadcaster(this@ConnectionManager)
        })
    }

    fun stopHotspot() {
        hotspot.stopHotspot(context)
    }

    /**
     * Joins the network through [connector]; the caller's failure (or result) listener fires once.
     */
    fun connectWifi(ssid: String, password: String, configuration: WifiConfiguration?, block: ConnectCallback.() -> Unit) {
        // The ref is shared by both wrappers, so nulling it in one also silences the other.
        val callbackRef = Ref.ObjectRef<ConnectCallback?>()
        callbackRef.element = ConnectCallback().apply(block)
        connector.connect(context, ssid, password, configuration, ConnectCallback().apply {
            onResult = OnConnectResult(callbackRef)
            onFailure = OnConnectFailure(callbackRef)
        })
    }
}
