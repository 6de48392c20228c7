/*
 * Lists recommended apps in a data-bound RecyclerView and shows the download and install state of
 * each row. A row tap calls the view model's downloadApp. The activity then reacts through
 * observers: list changes feed the adapter, progress events refresh one row, a ready APK path
 * starts installation, and a separate event closes the screen. When the user returns, onResume
 * checks whether the last selected app's APK is now installed and signals the row through the same
 * progress event stream.
 */
package com.sylerio.copy_data.ui.activity.recommend

import android.os.Bundle
import android.os.Environment
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.ui.common.ConsumableEvent
import app.ui.common.EventObserver
import copy.ui.adapter.RecommendApkAdapter
import app.ui.binding.RecyclerBindingBase
import app.screen.policy.BaseActivity
import app.recommend.apk.ActivityFinisher
import app.recommend.apk.ApkInstallLauncher
import app.recommend.apk.ApkListAdapterObserver
import app.recommend.apk.ItemChangedNotifier
import app.recommend.apk.RecommendApkViewModel
import com.sylerio.copy_data.R
import java.io.File

class RecommendApkActivity : BaseActivity() {
    /**
     * The lazy delegate calls setContentView on first access, which happens when onCreate assigns
     * the view model.
     */
    val binding: RecyclerBindingBase by lazy {
        DataBindingUtil.setContentView(
            this,
            R.layout.activity_recommend_apk
        )
    }
    val viewModel: RecommendApkViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        binding.recyclerView.adapter =
            RecommendApkAdapter {
                viewModel.downloadApp(it)
            }
        // With no item animator, the frequent per-row change notifications redraw in place without
        // change animations.
        binding.recyclerView.itemAnimator = null
        viewModel.eventLiveData.observe(this, EventObserver(ActivityFinisher(this)))
        viewModel.apkList.observe(this, ApkListAdapterObserver(this))
        viewModel.downloadProgress.observe(this, EventObserver(ItemChangedNotifier(this)))
        viewModel.apkPath.observe(this, EventObserver(ApkInstallLauncher(this)))
    }

    override fun onResume() {
        super.onResume()
        with(viewModel) {
            // check whether the downloaded APK of the selected app is installed by now
            val app = selectedApp ?: return

            // The row is found by comparing the selected app against the entries of the current
            // list.
            val index = apkList.value?.indexOf(app)
            if (index != -1) {
                // The expected file is named after the display name, for example "Notes" gives
                // "<app files>/Download/Notes.apk".
                val downloadPath = File(
                    context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                    "${app.appDisplayName}.apk"
                ).absolutePath
                // The result is null when that file is missing or cannot be parsed, and then the
                // row is left unchanged.
                val apkInfo = context.packageManager.getPackageArchiveInfo(downloadPath, 0)

                if (apkInfo != null) {
                    try {
                        // getPackageInfo throws when the package is not installed, so the catch
                        // branch handles the not-installed case.
                        context.packageManager.getPackageInfo(apkInfo.packageName, 0)
                        apkList.value?.get(index!!)?.installed = true
                        downloadProgress.value = ConsumableEvent(index!!)
                    } catch (e: Exception) {
                        // package not installed
                        apkList.value?.get(index!!)?.progress = -100
                        downloadProgress.value = ConsumableEvent(index!!)
                    }
                }
            }
            // Clearing the selection makes this check run once per selection, not on every resume.
            selectedApp = null
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
