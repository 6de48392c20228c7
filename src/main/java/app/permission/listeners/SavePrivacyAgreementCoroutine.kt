/*
 * Saves the user's privacy agreement in the "copydata" preferences. It then starts Umeng analytics
 * with manual page collection and begins ad setup. invoke returns the SharedPreferences.
 */
package app.permission.listeners

import android.content.Context
import androidx.core.content.edit
import app.ads.init.AdsBootstrap
import lib.channel.util.ChannelUtils
import com.sylerio.copy_data.ui.activity.permission.PermissionActivity
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

class SavePrivacyAgreementCoroutine(private val permissionActivity: PermissionActivity) {
    operator fun invoke() = permissionActivity.getSharedPreferences("copydata", Context.MODE_PRIVATE).apply {
        // The KTX edit block applies asynchronously by default and does not commit.
        edit { putBoolean("privacy", true) }
        // SDK setup follows the flag write, with the channel read through ChannelUtils for this
        // activity.
        UMConfigure.init(/* context = */ permissionActivity.applicationContext, /* appKey = */ null, /* channel = */ ChannelUtils.getChannel(permissionActivity), /* deviceType = */ UMConfigure.DEVICE_TYPE_PHONE, /* pushSecret = */ "")
        // In manual mode, pages are recorded only through explicit page calls.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL)
        AdsBootstrap.initAds(permissionActivity.applicationContext)
    }
}
