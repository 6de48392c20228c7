/*
 * Reacts to an integer state code from the APK screen by opening a permission dialog, opening the
 * accessibility settings, or leaving the screen. Codes other than 1, 2 and 4 do nothing.
 */
package app.screen.apk

import android.content.Context
import android.content.Intent
import android.provider.Settings
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.sylerio.copy_data.R
import com.sylerio.copy_data.ui.activity.apk.ApkActivity
import com.sylerio.copy_data.ui.activity.recommend.RecommendApkActivity

class ApkPermissionAction(val activity: ApkActivity) : (Int) -> Unit {
    override fun invoke(state: Int) {
        when (state) {
            // State 1 shows a permission dialog whose message has the app name filled in;
            // confirming is handled by UnknownSourcesDialogListener and cancelling only closes it.
            1 -> {
                val messageId =
                    R.string
                        .apk_install_permission_description
                val builder = MaterialAlertDialogBuilder(activity)
                    .setTitle(R.string.scan_permission_title)
                    .setMessage(
                        activity.getString(messageId, activity.getString(R.string.app_name))
                    )
                    .setPositiveButton(R.string.scan_permission_dialog_confirm, UnknownSourcesDialogListener(activity))
                    .setNegativeButton(R.string.scan_permission_dialog_cancel, null)
                builder.show()
            }
            2 -> activity.startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
            4 -> {
                // With the recommend setting on, the recommended apps follow the received ones.
                if (activity.getSharedPreferences("copydata", Context.MODE_PRIVATE).getBoolean("setting_recommend", true)) {
                    activity.startActivity(Intent(activity, RecommendApkActivity::class.java))
                }
                // The screen finishes whether or not the recommend screen was started; the setting
                // counts as on when it was never saved.
                activity.finish()
            }
        }
    }
}
