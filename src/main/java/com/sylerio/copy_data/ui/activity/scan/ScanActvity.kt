/*
 * Runs a camera scanning screen that reads a code to join a peer device's Wi-Fi network. A decoded
 * result reaches handleResult, which parses it and asks the view model to connect. The view model
 * reports the outcome through resultCallback, which launches a success or failure coroutine once
 * the activity is started. A broadcast receiver collects Wi-Fi scan results for a list observer,
 * and listener objects handle the view model's events. The receiver and permission helper are set
 * up in onCreate and released in onDestroy.
 */
package com.sylerio.copy_data.ui.activity.scan

import android.annotation.SuppressLint
import android.content.IntentFilter
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.ads.banner.CaptureActivity
import app.ads.banner.ScanHost
import app.ui.common.ConsumableEvent
import app.ui.common.EventObserver
import app.ui.common.PermissionRequester
import app.ui.binding.CameraScanBindingBase
import copy.wifi.receiver.WifiScanReceiver
import app.dialog.ConnectDialog
import app.dialog.ToastDialog
import app.dialog.WifiListDialog
import app.scan.listeners.ClickableLinkSpan
import app.scan.listeners.ConnectFailedCoroutine
import app.scan.listeners.ConnectSuccessCoroutine
import app.scan.listeners.ScanViewModel
import app.scan.listeners.ScanEventHandler
import app.scan.listeners.SetScanFlagAction
import app.scan.listeners.WifiListObserver
import com.google.zxing.Result
import com.sylerio.copy_data.R

@SuppressLint("NewApi")
class ScanActvity : CaptureActivity() {
    lateinit var binding: CameraScanBindingBase
    val viewModel: ScanViewModel by viewModels()
    val wifiReceiver: WifiScanReceiver by lazy { WifiScanReceiver() }
    var scanList: WifiListDialog? = null
    var statusView: ToastDialog? = null
    var connectDialog: ConnectDialog? = null
    @JvmField
    val permissionHelper = PermissionRequester()

    override val previewLayoutId: Int
        get() = R.id.preview

    override fun getFrameViewId(): Int {
        return 0
    }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun isAdEnabledAt(index: Int): Boolean {
        return false
    }

    override fun getActionViewId(): Int {
        return 0
    }

    override fun loadAds() {
        // onCreate assigns binding before it calls loadAds, so the base ad loading runs only once
        // the layout is bound.
        if (::binding.isInitialized) {
            super.loadAds()
        }
    }

    /**
     * This method always returns true. The scanner's busy flag is cleared before any checks run.
     */
    override fun handleResult(result: Result?): Boolean {
        (scanHost as ScanHost).isBusy = false
        val vm = viewModel
        val payload = result?.text
        // This check ignores scans that arrive while a device is connected or a connection attempt
        // is running.
        if (vm.deviceConnected || vm.searching || payload == null) return true
        // searching is set before connecting, so repeated scans of the same code cannot start a
        // second attempt.
        vm.searching = true
        val parts = payload.split("@")
        // Accepts "AndroidShare…@x" or "CopyData@x".
        if (parts.size == 2 && (parts[0].startsWith("AndroidShare") || parts[0] == "CopyData")) {
            vm.connectWifi(parts[0], parts[1], null)
        } else {
            vm.events.value = ConsumableEvent(107)
        }
        return true
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_scan)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        val filter = IntentFilter()
        filter.addAction("android.net.wifi.SCAN_RESULTS")
        // This receiver is unregistered in onDestroy, and the two calls must stay paired with the
        // activity lifecycle.
        registerReceiver(wifiReceiver, filter)
        viewModel.eventLiveData.observe(this, EventObserver(ScanEventHandler(this)))
        wifiReceiver.scanResults.observe(this, WifiListObserver(this))
        viewModel.rescanEvents.observe(this, EventObserver(SetScanFlagAction(this)))
        loadAds()
        permissionHelper.register(this)
        // The view model reports the connection outcome through this callback.
        viewModel.resultCallback = ::handleConnectResult
        binding.downloadText.text = SpannableStringBuilder(
            getString(
                R.string.receive_link_before,
                getString(R.string.old_phone),
                getString(R.string.app_name)
            ) + getString(R.string.receive_link_after)
        ).apply {
            // The span starts where the formatted "before" text ends and covers exactly the
            // appended "after" text, so only that tail is clickable.
            setSpan(
                ClickableLinkSpan(this@ScanActvity),
                getString(R.string.receive_link_before, getString(R.string.old_phone), getString(R.string.app_name)).length,
                getString(R.string.receive_link_before, getString(R.string.old_phone), getString(R.string.app_name)).length + getString(R.string.receive_link_after).length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Without LinkMovementMethod, the TextView would not pass touches to the clickable span.
        binding.downloadText.movementMethod = LinkMovementMethod()

    }

    private fun handleConnectResult(success: Boolean) {
        if (success) {
            // launchWhenStarted postpones the coroutine until the activity is at least started, so
            // the result is handled when the screen is visible.
            lifecycleScope.launchWhenStarted { ConnectSuccessCoroutine(this@ScanActvity).invokeSuspend() }
        } else {
            lifecycleScope.launchWhenStarted { ConnectFailedCoroutine(this@ScanActvity).invokeSuspend() }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(wifiReceiver)
        permissionHelper.release()
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
