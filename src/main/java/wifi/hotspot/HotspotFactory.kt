/*
 * Uses the local-only hotspot on Android 8 (O) and later, and the reflective legacy controller
 * otherwise.
 */
package wifi.hotspot

import android.os.Build

internal object HotspotFactory : () -> HotspotController {

    override fun invoke(): HotspotController =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) LocalHotspotController() else LegacyHotspotController()
}
