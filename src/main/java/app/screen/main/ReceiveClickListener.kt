package app.screen.main

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.view.View
import app.ui.common.ConsumableEvent
import com.sylerio.copy_data.ui.App
import com.sylerio.copy_data.ui.activity.main.MainActivity

/**
 * Maps the permission and hotspot state to one event code per click, or asks for fine location.
 * It never navigates itself.
 */
internal class ReceiveClickListener(private val mainActivity: MainActivity) : View.OnClickListener {
    /**
     * Setting events.value must happen on the main thread, which is where click callbacks run.
     */
    override fun onClick(view: View) {
        val viewModel = mainActivity.viewModel
        val application = viewModel.getApplication<App>()
        // Codes are handled by MainEventHandler
        when (application.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Storage write is checked first. Without it no other check runs, and code 0 is
            // posted.
            PackageManager.PERMISSION_GRANTED -> when {
                // On API 26 and later, scanning needs fine location and an inactive hotspot. Older
                // versions instead need the write-settings grant.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> when {
                    // Fine location is asked through the activity's requester; once granted the
                    // checks run again, and "never ask" leads to the app-settings dialog.
                    application.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED ->
                        mainActivity.permissionHelper.requestPermission(mainActivity, Manifest.permission.ACCESS_FINE_LOCATION) {
                            // Calling onClick again re-reads every grant, so a fresh grant goes
                            // straight on to the hotspot check.
                            it.granted = { onClick(view) }
                            it.setNeverAsk { viewModel.postEvent(5) }
                        }
                    else -> {
                        // applicationContext is used here, so the WifiManager does not hold the
                        // activity.
                        val wifiManager = application.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                        // getWifiApState is looked up by name and its result is cast to Int, so a
                        // failed lookup or a non-Int result throws out of onClick.
                        val state = wifiManager.javaClass.getMethod("getWifiApState").invoke(wifiManager) as Int
                        // 13 is the hidden WIFI_AP_STATE_ENABLED value
                        if (state == 13) viewModel.events.value = ConsumableEvent(108)
                        else viewModel.events.value = ConsumableEvent(3)
                    }
                }
                else -> when {
                    // Below API 26, scanning goes ahead with 3 only when the app may write system
                    // settings; otherwise 5 leads to the app-settings dialog.
                    Settings.System.canWrite(application).not() -> viewModel.events.value = ConsumableEvent(5)
                    else -> viewModel.events.value = ConsumableEvent(3)
                }
            }
            else -> viewModel.events.value = ConsumableEvent(0)
        }
    }
}
