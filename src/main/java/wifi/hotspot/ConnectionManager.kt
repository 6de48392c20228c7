package wifi.hotspot

import android.content.Context

/**
 * Process-wide holder for the connector and hotspot controller matching the device's Android
 * version.
 */
class ConnectionManager private constructor(val context: Context){
    companion object Factory{
        @Volatile
        private var instance: ConnectionManager? = null
        /**
         * Double-checked locking with a volatile field creates one instance; later context
         * arguments are ignored.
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
     * Each implementation is created on first access and then reused.
     */
    private val hotspotLazy : Lazy<HotspotController> = lazy(HotspotFactory)
    private val connectorLazy : Lazy<WifiConnector> = lazy(ConnectorFactory)

    val Connector: WifiConnector
        get() {
            return connectorLazy.value
        }

    val Hotspot: HotspotController
        get() {
            return hotspotLazy.value
        }
}
