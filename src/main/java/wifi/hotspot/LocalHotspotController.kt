/*
 * Runs a local-only hotspot through WifiManager on Android 8 and later. startHotspot stores the
 * caller's callback and hands the shared inner callback to the system. onStarted keeps the
 * reservation, copies the credentials into the inherited fields and reports them; onFailed reports
 * an error and drops the callback. The stopped flag links stop requests to late starts:
 * stopHotspot and closeReservation set it, and startHotspot clears it before each request.
 */
package wifi.hotspot

import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build

class LocalHotspotController : HotspotController() {
    /**
     * Open reservation that keeps the hotspot alive; null when none is held.
     */
    private var reservation: WifiManager.LocalOnlyHotspotReservation? = null
    private var callback: HotspotCallback? = null
    /**
     * One instance serves every start and reads the current callback field, so a newer start also
     * receives the results of an older pending one.
     */
    private val hotspotCallback = LocalHotspotCallback()
    private var stopped = false

    /**
     * If close throws, reservation and stopped are left unchanged.
     */
    override fun stopHotspot(context: Context) {
        try {
            reservation?.close()
            reservation = null
            stopped = true
        } catch (e : Exception){

        }
    }

    @SuppressLint("MissingPermission")
    override fun startHotspot(context: Context, callback: HotspotCallback) {
        this.callback = null
        this.callback = callback
        stopped = false
        try {
            val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            // Any exception here reports an empty error through the stored callback.
            wifiManager.startLocalOnlyHotspot(hotspotCallback, null)
        } catch (e : Exception){
            e.printStackTrace()
            this.callback?.onError?.invoke("")
        }
    }

    private inner class LocalHotspotCallback : WifiManager.LocalOnlyHotspotCallback(){
        /**
         * Reports the failure, forgets the callback so nothing later reaches it, and closes any
         * reservation.
         */
        override fun onFailed(reason: Int) {
            super.onFailed(reason)
            callback?.onError?.invoke("")
            callback = null
            closeReservation(this@LocalHotspotController)
        }

        override fun onStarted(reservation: WifiManager.LocalOnlyHotspotReservation?) {
            super.onStarted(reservation)
            // stopHotspot may have run while the request was pending; the late reservation is closed.
            if (reservation != null) {
                if (stopped) {
                    reservation.close()
                    return
                }

                // Stored before the credentials are read, so the onFailed path below closes this
                // reservation too.
                this@LocalHotspotController.reservation = reservation

                // From Android 11 wifiConfiguration can be null; softApConfiguration holds the
                // credentials there.
                val (ssid, password) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    reservation.softApConfiguration.let { it.ssid to it.passphrase }
                } else {
                    // A missing configuration before Android 11 is treated as a failure.
                    reservation.wifiConfiguration?.let { it.SSID to it.preSharedKey } ?: return onFailed(ERROR_GENERIC)
                }

                this@LocalHotspotController.ssid = ssid
                this@LocalHotspotController.password = password

                callback?.onSuccess?.invoke(this@LocalHotspotController.ssid, password)
            }
        }

        /**
         * The system ended the hotspot; setting stopped makes a late onStarted close its
         * reservation.
         */
        override fun onStopped() {
            super.onStopped()
            closeReservation(this@LocalHotspotController)
        }
    }

    companion object {
        /**
         * Closes and forgets the reservation and marks the controller stopped; if close throws,
         * neither field changes.
         */
        fun closeReservation(controller : LocalHotspotController) {
            try {
                controller.reservation?.close()
                controller.reservation = null
                controller.stopped = true
            } catch (e: Exception) {
            }
        }
    }
}
