// Stand-in for the ad SDK preload part's helpers used by the statistics listeners: the network type of this device,
// and the upload of an app's statistics to the SDK's server (no server here: nothing is sent).
package app.util

import android.content.Context
import android.net.ConnectivityManager
import app.download.HotspotReceiverMapper
import app.stats.StatsRegistry

object CommonUtils {
    @JvmStatic
    fun getNetworkType(context: Context): String {
        val info = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        return when {
            info == null || !info.isConnected -> "none"
            info.type == ConnectivityManager.TYPE_WIFI -> "wifi"
            else -> "mobile"
        }
    }

    @JvmStatic
    fun reportStats(config: HotspotReceiverMapper, registry: StatsRegistry) {
    }
}
