/*
 * Runs a hotspot on request and rebroadcasts hotspot state changes under app-specific actions.
 * onStartCommand turns the hotspot on or off through the ConnectionManager singleton, passing a
 * HotspotStatusBroadcast when opening. A receiver registered in onCreate and unregistered in
 * onDestroy watches the system access-point state. Destroying the service also stops the hotspot
 * and ends the process.
 */
package com.sylerio.copy_data.service

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Process
import com.umeng.umcrash.UMCrash
import app.hotspot.HotspotStatusBroadcast
import wifi.hotspot.ConnectionManager

class HotspotService : Service() {
    /**
     * Cleared before opening the hotspot and on destroy; nothing in this class posts to it.
     */
    private val handler = Handler()
    private val apStateReceiver:BroadcastReceiver = object :BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            if("android.net.wifi.WIFI_AP_STATE_CHANGED" == intent?.action){
                // Defaults to -1 when the extra is absent, which matches no branch below and sends
                // nothing.
                val wifiApState = intent.getIntExtra("wifi_state", -1)
                when(wifiApState){
                    // hotspot enabled
                    13 -> {
                        // The opened broadcast carries the SSID and password read from
                        // ConnectionManager and is only sent below Android O; on O and later this
                        // branch sends nothing.
                        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O){
                            sendBroadcast(Intent("copyData.ap.status.opened").apply {
                                putExtra("ssid",ConnectionManager.getInstance(this@HotspotService).hotspot.ssid)
                                putExtra("password",ConnectionManager.getInstance(this@HotspotService).hotspot.password)
                            })
                        }
                    }
                    // hotspot disabled
                    11 -> {
                        sendBroadcast(Intent("copyData.ap.status.closed"))
                    }
                }
            }
        }

    }


    override fun onCreate() {
        super.onCreate()

        registerReceiver(apStateReceiver, IntentFilter("android.net.wifi.WIFI_AP_STATE_CHANGED"))

    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        try {
            handler.removeCallbacksAndMessages(null)
            ConnectionManager.getInstance(applicationContext)
                .stopHotspot()
            unregisterReceiver(apStateReceiver)
            Process.killProcess(Process.myPid())
        }catch (e:Throwable){
            
            // Any failure in the teardown steps is logged to UMCrash instead of thrown, so
            // super.onDestroy still runs.
            UMCrash.generateCustomLog(e,"stop HotspotService")
        }
        super.onDestroy()
    }


    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let {
            when(it.action){
                "copyData.op.openAp"->{
                    handler.removeCallbacksAndMessages(null)

                    ConnectionManager.getInstance(this)
                        .openHotspot(HotspotStatusBroadcast(this@HotspotService))
                }
                "copyData.op.closeAp"->{
                    ConnectionManager.getInstance(this)
                        .stopHotspot()
                }
            }
        }

        return super.onStartCommand(intent, flags, startId)
    }
}
