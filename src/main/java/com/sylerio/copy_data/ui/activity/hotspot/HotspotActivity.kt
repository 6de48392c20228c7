/*
 * Opens a hotspot through HotspotService, shows the size and estimated duration of the selected
 * data, and runs a transfer once a peer connects. onCreate binds the view model, shows a
 * persistent loading toast, and observes access-point status events and the opening state. It also
 * loads a banner ad and starts the service with the openAp action. When the view model reports a
 * connection, a TransferDialog is shown and the peer adapter's callbacks are wired before its ack
 * loop and transfer coroutines start. Progress flows from the view model callback into that
 * dialog, and onDestroy stops the service.
 */
package com.sylerio.copy_data.ui.activity.hotspot

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.sylerio.copy_data.R
import com.sylerio.copy_data.service.HotspotService
import app.ads.AdsInstance
import app.ui.common.EventObserver
import app.ads.init.AdsBootstrap
import app.ui.binding.DetailBinding
import app.transfer.peer.TransferEventHandler
import app.transfer.peer.TransferListeners
import app.transfer.peer.senderProgress
import app.transfer.peer.transferStart
import app.dialog.ToastDialog
import app.dialog.TransferDialog
import app.screen.policy.BaseActivity
import app.hotspot.ui.ApStatusHandler
import app.hotspot.ui.CancelTransferDialogAction
import app.hotspot.ui.HelpLinkSpan
import app.hotspot.ui.HotspotCloseListener
import app.hotspot.ui.HotspotDialogObserver
import app.hotspot.ui.HotspotViewModel
import app.hotspot.ui.hotspotTransferStop
import app.music.select.SelectConstants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HotspotActivity : BaseActivity() {

    /**
     * Lazy, so the layout is inflated and set as the content view on first access, which happens
     * in onCreate when the view model is assigned.
     */
    internal val binding: DetailBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_hotspot)
    }
    val viewModel: HotspotViewModel by viewModels()

    public override val bannerKey: String
        get() = "hotspot"

    public override val isAdsEnabled: Boolean
        get() = true

    @JvmField
    var toastDialog: ToastDialog? = null
    @JvmField
    var transferDialog: TransferDialog? = null

    /**
     * A view can have only one parent, so the banner is detached first. The ConstraintSet is
     * cloned after addView so that it includes the banner. It then spans the banner across the
     * full width below the title and moves the QR code image below the banner.
     */
    override fun insertBanner(banner: View) {
        super.insertBanner(banner)
        val constraintSet = ConstraintSet()
        if (banner.parent != null) (banner.parent as ViewGroup).removeView(banner)
        binding.rootLayout.addView(banner)
        constraintSet.clone(binding.rootLayout)
        constraintSet.connect(banner.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraintSet.connect(banner.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        constraintSet.connect(banner.id, ConstraintSet.TOP, binding.titleText.id, ConstraintSet.BOTTOM)
        constraintSet.connect(binding.qrCodeImage.id, ConstraintSet.TOP, banner.id, ConstraintSet.BOTTOM)
        constraintSet.applyTo(binding.rootLayout)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        // Falls back to receiver mode when the intent carries no "receiver" extra.
        viewModel.isReceiver.value = intent.getBooleanExtra("receiver", true)

        binding.downloadText.movementMethod = LinkMovementMethod()

        // The persistent loading toast is kept in toastDialog so the instance can be reached
        // later.
        ToastDialog().run {
            messageRes = R.string.toast_loading
            persistent = true
            toastDialog = this
            show(supportFragmentManager, "")
        }

        // The text is the "before" string followed by the "after" string, and the help span covers
        // exactly the "after" part. For example, a 20-character prefix and an 8-character suffix
        // give a span from 20 to 28.
        binding.downloadText.text = SpannableStringBuilder(
            getString(R.string.receive_link_before, getString(R.string.new_phone), getString(R.string.app_name)) +
            getString(R.string.receive_link_after),
        ).apply {
            setSpan(
                HelpLinkSpan(this@HotspotActivity),
                getString(R.string.receive_link_before, getString(R.string.new_phone), getString(R.string.app_name)).length,
                getString(R.string.receive_link_before, getString(R.string.new_phone), getString(R.string.app_name)).length +
                    getString(R.string.receive_link_after).length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        // LinkMovementMethod is what lets the clickable span receive taps.
        binding.downloadText.movementMethod = LinkMovementMethod()

        viewModel.eventLiveData.observe(this, EventObserver(ApStatusHandler(this)))
        viewModel.isApOpening.observe(this, HotspotDialogObserver(this))

        AdsInstance.loadBannerAd(this, "hotspot", AdsBootstrap.params.hotspotBannerInterval) {
            insertBanner(it)
        }

        // launchWhenCreated holds the service start until the lifecycle is at least CREATED.
        lifecycleScope.launchWhenCreated {
            val intent = Intent(this@HotspotActivity, HotspotService::class.java).apply {
                action = "copyData.op.openAp"
            }
            startService(intent)
        }

        // The body runs when a peer connects, so viewModel.onTransferProgress and onTransferStop
        // are read at that moment. It therefore uses the callbacks assigned further down in
        // onCreate if the connection comes after onCreate returns.
        viewModel.onConnected = {
            TransferDialog().apply {
                titleOverridden = true
                onCancel = CancelTransferDialogAction(this@HotspotActivity)
                transferDialog = this
                show(supportFragmentManager, null)
            }

            viewModel.peerAdapter.let { manager ->
                manager.progressListener = viewModel.onTransferProgress
                manager.onFinished = viewModel.onTransferStop

                // Listeners are attached before the ack loop and the transfer start, so early
                // responses already reach TransferEventHandler.
                manager.peer.peerCallback = TransferListeners().apply {
                    onResponse = TransferEventHandler(manager)
                }
                val scope = manager.scope

                manager.startAckLoop()
                // The transfer runs on IO. The progress reporter starts on Default only when a
                // progress listener exists.
                scope.launch(Dispatchers.IO) {
                    manager.transferStart()
                }
                if (manager.progressListener != null) {
                    scope.launch(Dispatchers.Default) {
                        manager.senderProgress(this)
                    }
                }
            }
        }

        val selectedBytes = SelectConstants.selectedBytes
        // The thresholds are strict, so exactly 1024 bytes shows as "1024B". 1,572,864 bytes
        // passes the MB check and shows "1.50MB". String.format uses the default locale, so the
        // decimal separator may differ.
        val sizeValue = when {
            selectedBytes > 1024 * 1024 * 1024 -> {
                "${"%.2f".format(selectedBytes.toFloat() / (1024 * 1024 * 1024))}GB"
            }
            selectedBytes > 1024 * 1024 -> {
                "${"%.2f".format(selectedBytes.toFloat() / (1024 * 1024))}MB"
            }
            selectedBytes > 1024 -> {
                "${"%.2f".format(selectedBytes.toFloat() / 1024)}KB"
            }
            else -> {
                "${selectedBytes}B"
            }
        }

        // Assumes about 5 MB per second and switches to minutes from 60 upward. For example, 3,000
        // MB gives 600, which is at least 60, so "10" is shown with the minute unit.
        val transferMegabytes = selectedBytes / 1024 / 1024
        var transferTimeUnitRes = R.string.select_transfer_time_second
        // Estimated at about 5 MB per second.
        var transferTimeValue = transferMegabytes / 5
        if (transferTimeValue >= 60) {
            transferTimeValue /= 60
            transferTimeUnitRes = R.string.select_transfer_time_minute
        }

        binding.sizeText.text = getString(
            R.string.select_file_size_tip,
            sizeValue,
        )
        binding.durationText.text = getString(
            R.string.select_files_transfer_time,
            "$transferTimeValue${getString(transferTimeUnitRes)}",
        )

        // Multiplying by 100 before dividing keeps the percentage precise. For example, 50 MB sent
        // of 200 MB selected gives 25.
        viewModel.onTransferProgress = { fileCount, current, remainingBytes ->
            transferDialog?.updateBinding(
                (100 * current / SelectConstants.selectedBytes).toInt(),
                current,
                fileCount,
                remainingBytes,
            )
        }
        // The stop is posted through lifecycleScope so hotspotTransferStop runs only while the
        // activity is at least CREATED.
        viewModel.onTransferStop = {
            lifecycleScope.launchWhenCreated {
                hotspotTransferStop()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stopping the service here ends the hotspot together with the screen.
        stopService(Intent(this, HotspotService::class.java))
    }

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun showClosingNotice(activity: HotspotActivity, stringRes: Int) {
            MaterialAlertDialogBuilder(activity).apply {
                setTitle(R.string.scan_permission_title)
                setMessage(stringRes)
                setPositiveButton(
                    R.string.scan_permission_dialog_confirm,
                    HotspotCloseListener(activity),
                )
                show()
            }
        }
    }
}
