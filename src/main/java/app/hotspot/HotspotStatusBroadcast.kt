/*
 * A no-argument callback that, on Android O and later, broadcasts the hotspot's ssid and password
 * to the service's own package under the copyData.ap.status.opened action. On earlier versions it
 * does nothing.
 */
package app.hotspot

import android.content.Intent
import android.os.Build
import com.sylerio.copy_data.service.HotspotService
import wifi.hotspot.ConnectionManager

class HotspotStatusBroadcast(private val service: HotspotService) : () -> Unit {
    override fun invoke() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val intent = Intent("copyData.ap.status.opened")
            intent.setPackage(service.packageName)
            intent.putExtra(
                "ssid",
                ConnectionManager.getInstance(service).hotspot.ssid
            )
            intent.putExtra(
                "password",
                ConnectionManager.getInstance(service).hotspot.password
            )
            service.sendBroadcast(intent)
        }
    }
}
