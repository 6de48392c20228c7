/*
 * Broadcast receiver that turns Wi-Fi scan broadcasts into a LiveData list of WifiItem entries for
 * observers. It acts only when the intent reports updated results, reads the current scan results
 * from WifiManager, drops networks with an empty SSID and publishes the rest through scanResults.
 */
package copy.wifi.receiver

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.model.WifiItem
import com.umeng.umcrash.UMCrash

class WifiScanReceiver : BroadcastReceiver() {
    private val mutableScanResults = MutableLiveData<List<WifiItem>>()
    val scanResults: LiveData<List<WifiItem>> = mutableScanResults

    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.let {
            if (it.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false)) {
                // Throws if context is null; without fine location permission nothing is
                // published, so observers keep the previous list.
                if (context!!.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    (context.getSystemService(Context.WIFI_SERVICE) as WifiManager).let {
                        it.scanResults.asSequence().filter { !TextUtils.isEmpty(it.SSID) }
                                .map { WifiItem(it.SSID, it.BSSID, it.capabilities) }
                                .toList()
                    }.also {
                        mutableScanResults.value = it
                    }
                } else {
                    // Reports the missing-permission case to the crash service as a custom log
                    // rather than throwing.
                    UMCrash.generateCustomLog(RuntimeException("获取wifi列表，但没有位置权限，怀疑是系统自动发出的广播"), "wifi列表异常")
                }
            }
        }
    }
}
