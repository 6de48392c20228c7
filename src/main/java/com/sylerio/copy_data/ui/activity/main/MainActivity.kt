/*
 * Runs the receive/send screen. It binds the layout to ReceiveSendViewModel, passes the view
 * model's events to MainEventHandler, and places a banner under the title once it loads. The click
 * listeners and the scan-result callback receive the activity itself, and they can use
 * launchClickJob to run work at most once per second while the activity is resumed. The view
 * model's progress callback updates transferDialog if one is set, and its stop callback runs
 * TransferStopCoroutine. The permission requester is registered in onCreate and released in
 * onDestroy.
 */
package com.sylerio.copy_data.ui.activity.main

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.ads.AdsInstance
import app.ui.common.EventObserver
import app.ui.common.PermissionRequester
import app.ads.init.AdsBootstrap
import app.ui.binding.ReceiveSendBinding
import app.screen.policy.BaseActivity
import app.screen.main.MainEventHandler
import app.screen.main.MainScanResultCallback
import app.screen.main.ReceiveClickListener
import app.screen.main.ReceiveSendViewModel
import app.screen.main.SendClickListener
import app.screen.main.TransferStopCoroutine
import app.music.select.SelectConstants
import app.dialog.TransferDialog
import com.sylerio.copy_data.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

@SuppressLint("NewApi")
class MainActivity : BaseActivity() {
    companion object {
        const val requestCode = 0
    }

    override val isAdsEnabled: Boolean
        get() = true
    override val bannerKey: String
        get() = "main"

    /**
     * The first read calls setContentView, so the layout is inflated wherever binding is first
     * touched; in onCreate that is the binding.model assignment.
     */
    private val binding by lazy {
        DataBindingUtil.setContentView<ReceiveSendBinding>(this, R.layout.activity_main)
    }

    val viewModel: ReceiveSendViewModel by viewModels()

    var transferDialog: TransferDialog? = null

    private var clickJob: Job? = null

    /**
     * Created as a property initializer, so the launcher is registered during construction, before
     * the activity is started, as the Activity Result API requires.
     */
    val resultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            MainScanResultCallback(this),
        )

    /**
     * Throttles clicks: a new callback is dropped while the previous job is still running, and
     * that includes its one-second delay. For example, clicks at 0 s and 0.5 s run once, and a
     * click at 1.2 s runs again. launchWhenResumed holds the callback until the activity is
     * resumed.
     */
    fun launchClickJob(callback: () -> Unit) {
        if (clickJob?.isCompleted == false) return
        clickJob = lifecycleScope.launchWhenResumed {
            callback.invoke()
            delay(1000)
        }
    }

    override fun insertBanner(banner: View) {
        super.insertBanner(banner)
        val constraintSet = ConstraintSet()
        // A view can have only one parent, and addView throws if the banner is still attached
        // elsewhere.
        if (banner.parent != null) {
            (banner.parent as ViewGroup).removeView(banner)
        }
        binding.root.addView(banner)
        val cl = binding.root
        // Cloning after addView makes the constraint set include the banner.
        constraintSet.clone(cl)
        // The margin is 8dp converted to pixels and rounded, so at density 2.75 it is 8 × 2.75 +
        // 0.5 = 22.5, which becomes 22 px.
        constraintSet.connect(
            banner.id,
            ConstraintSet.TOP,
            binding.titleInfo.id,
            ConstraintSet.BOTTOM,
            (8 * resources.displayMetrics.density + 0.5f).toInt(),
        )
        constraintSet.connect(banner.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraintSet.connect(banner.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        constraintSet.applyTo(cl)
    }

    val permissionHelper by lazy { PermissionRequester() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.model = viewModel
        binding.lifecycleOwner = this
        viewModel.eventLiveData.observe(this, EventObserver(MainEventHandler(this)))

        // Touching the object makes sure it is initialised before the banner loads.
        AdsBootstrap
        AdsInstance.loadBannerAd(this, "main", AdsBootstrap.params.mainBannerInterval) {
            insertBanner(it)
        }

        permissionHelper.register(this)

        binding.apply {
            receiveButton.setOnClickListener(
                ReceiveClickListener(this@MainActivity),
            )
            sendButton.setOnClickListener(
                SendClickListener(this@MainActivity),
            )
            // The percentage multiplies before it divides, so 250 done bytes out of 1000 selected
            // bytes gives 25.
            viewModel.transferProgressCallback = { fileCount, doneBytes, remainingBytes ->
                transferDialog?.updateBinding(
                    ((doneBytes * 100) / SelectConstants.selectedBytes).toInt(),
                    doneBytes,
                    fileCount,
                    remainingBytes,
                )
            }
            // launchWhenCreated waits until the lifecycle is at least CREATED and is cancelled
            // when the activity is destroyed.
            viewModel.transferStopCallback = {
                lifecycleScope.launchWhenCreated { TransferStopCoroutine(this@MainActivity)() }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate.
        permissionHelper.release()
    }
}
