/*
 * Picks the specifier-based connector on Android 10 (Q) and later, and the legacy one otherwise.
 */
package wifi.hotspot

import android.os.Build

internal object ConnectorFactory : () -> WifiConnector {

    override fun invoke(): WifiConnector =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) SpecifierWifiConnector() else LegacyWifiConnector()
}
