/*
 * Shows the settings screen, binding its layout to a SettingViewModel whose events go to
 * SettingItemClickHandler. It also places a banner ad at the bottom of the content layout. Once
 * the settings screen is created, the ad loader returns a banner view, and insertBanner moves it
 * into the layout and pins it in place with constraints. Results from any activity started through
 * shareLauncher lead to a comment ad, shown once this screen is resumed again.
 */
package com.sylerio.copy_data.ui.activity.setting

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.ads.AdsInstance
import app.ads.init.AdsBootstrap
import app.ui.binding.SettingsBaseBinding
import app.screen.policy.BaseActivity
import app.ui.setting.SettingItemClickHandler
import app.ui.setting.SettingViewModel
import app.ui.setting.showCommentAd
import app.ui.common.EventObserver
import com.sylerio.copy_data.R

class SettingActivity : BaseActivity() {

    /**
     * Calling setContentView happens on first access, so the first read of binding (in onCreate)
     * is what inflates and attaches the layout.
     */
    val binding: SettingsBaseBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_setting)
    }

    private val settingViewModel: SettingViewModel by viewModels()

    /**
     * This is registered as a field initialiser so registration happens before the activity is
     * started, as the result API requires.
     */
    val shareLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ){
       lifecycleScope.launchWhenResumed{
           showCommentAd()
       }
    }

    override fun insertBanner(banner: View) {
        super.insertBanner(banner)
        val constraintSet = ConstraintSet()
        // A view can have only one parent, so the banner is detached from any earlier container
        // before being added here.
        if(banner.parent != null){
            (banner.parent as ViewGroup).removeView(banner)
        }
        binding.layoutContent.addView(banner)
        // The set is cloned after addView so it includes the new banner's id alongside the
        // existing children's constraints.
        constraintSet.clone(binding.layoutContent)
        constraintSet.connect(banner.id, ConstraintSet.START, ConstraintSet.PARENT_ID,
            ConstraintSet.START)
        constraintSet.connect(banner.id, ConstraintSet.END, ConstraintSet.PARENT_ID,
            ConstraintSet.END)
        // 25dp bottom margin
        constraintSet.connect(banner.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
            ConstraintSet.BOTTOM, (25 * resources.displayMetrics.density + 0.5f).toInt())
        // The margin is 25dp converted to pixels and rounded half up, e.g. density 2.75 gives
        // 68.75 + 0.5 = 69.25, so 69 px.
        constraintSet.applyTo(binding.layoutContent)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.setViewModel(settingViewModel)
        binding.lifecycleOwner = this
        // Events are passed through EventObserver and then dispatched to SettingItemClickHandler.
        settingViewModel.eventLiveData.observe(
            this,
            EventObserver(SettingItemClickHandler(this))
        )
        // The ad is requested under the "setting" key, and the loaded banner view is handed to
        // insertBanner.
        AdsInstance.loadBannerAd(
            this,
            "setting",
            AdsBootstrap.params.settingBannerInterval){
           insertBanner(it)
        }
    }


    companion object {
        const val DEFAULT_VALUE = 0
    }
}
