/*
 * Shows ApkViewModel's APK list through data binding and installs a tapped APK, or first goes to
 * the permission step when this app may not install packages. Three live data streams of the view
 * model drive the screen: events go to ApkPermissionAction, the list to ApkListObserver and
 * progress to ApkItemChangedObserver.
 */
package com.sylerio.copy_data.ui.activity.apk

import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.screen.apk.ApkInstallAction
import app.screen.apk.ApkListObserver
import app.screen.apk.ApkItemChangedObserver
import app.screen.apk.ApkPermissionAction
import app.screen.apk.ApkViewModel
import app.screen.policy.BaseActivity
import app.ui.binding.RecordListBinding
import app.ui.common.EventObserver
import com.sylerio.copy_data.R
import copy.ui.adapter.ApkAdapter

class ApkActivity : BaseActivity() {

    /**
     * Because this is lazy, the first access, which is in onCreate, inflates the layout and sets
     * it as the content view.
     */
    val binding: RecordListBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_apk_install)
    }

    private val viewModel: ApkViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.setViewModel(viewModel)
        // With a lifecycle owner set, live data used in the layout updates the views while the
        // activity is active.
        binding.lifecycleOwner = this
        val installAction = ApkInstallAction(this)
        binding.recyclerView.adapter = ApkAdapter {
            // Without leave to install unknown apps, the permission dialog (state 1) comes first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !packageManager.canRequestPackageInstalls()) {
                viewModel.postEvent(1)
            } else {
                installAction(it)
            }
        }
        viewModel.eventLiveData.observe(this, EventObserver(ApkPermissionAction(this)))
        viewModel.apkList.observe(this, ApkListObserver(this))
        viewModel.progress.observe(this, ApkItemChangedObserver(this))
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
