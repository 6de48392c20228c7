/*
 * Runs launch-time setup once the splash view is created, then picks the next screen. If the
 * stored privacy flag is set, it initialises Umeng analytics and the ad SDK. Next it checks every
 * permission listed in SplashViewModel and records each result in the view model. Finally it loads
 * a launcher interstitial and, in the ad callback, opens either PermissionActivity or MainActivity
 * and finishes the host activity.
 */
package com.sylerio.copy_data.ui.fragment

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.ads.AdsInstance
import app.ads.init.AdsBootstrap
import app.splash.SplashViewModel
import app.ui.base.BaseLayoutFragment
import lib.channel.util.ChannelUtils
import com.sylerio.copy_data.R
import com.sylerio.copy_data.ui.activity.main.MainActivity
import com.sylerio.copy_data.ui.activity.permission.PermissionActivity
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

class SplashFragment : BaseLayoutFragment() {

    private val viewModel by activityViewModels<SplashViewModel>()

    override val layoutId: Int = R.layout.fragment_splash

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launchWhenCreated{
            // Analytics and ads are initialised only after the "privacy" preference in the
            // "copydata" file is true; it defaults to false, so a fresh install skips both.
            if(requireContext().getSharedPreferences("copydata", Context.MODE_PRIVATE).getBoolean("privacy", false)){
                UMConfigure.init(requireContext().applicationContext, null, ChannelUtils.getChannel(requireContext()), UMConfigure.DEVICE_TYPE_PHONE, "")
                MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL)
                AdsBootstrap.initAds(requireContext().applicationContext)
            }
            // This stays true only if no permission in the list is denied.
            var isPermissionAllGranted = true
            viewModel.permissions.forEachIndexed { index, s ->
                if (viewModel.context.checkSelfPermission(s) == PackageManager.PERMISSION_DENIED) {
                    isPermissionAllGranted = false
                    // Two permission indexes map to one slot, e.g. indexes 2 and 3 both update
                    // slot 1, so the later index in each pair writes last.
                    viewModel.updatePermission(index.div(2), false)
                }else{
                    viewModel.updatePermission(index.div(2), true)
                }
            }
            // Both branches load the same "launcher" interstitial and differ only in the target
            // screen.
            if (!isPermissionAllGranted){
                AdsInstance.loadInterstitialAd(requireActivity(),
                    "launcher",
                    AdsBootstrap.params.launcherInterval, 1500){
                    startActivity(Intent(requireContext(), PermissionActivity::class.java).also {
                        // The "launcher" extra tells PermissionActivity it was opened from launch.
                        it.putExtra("launcher", true)
                    })
                    // Finishing removes the splash host, so back from the next screen does not
                    // return here.
                    requireActivity().finish()
                }
            }else{
                AdsInstance.loadInterstitialAd(requireActivity(),
                    "launcher",
                    AdsBootstrap.params.launcherInterval, 1500){
                    startActivity(Intent(requireContext(), MainActivity::class.java))
                    requireActivity().finish()
                }
            }
        }

    }

}
