/*
 * Dispatches the event codes that ReceiveClickListener posts into the view model's events. Screen
 * changes that need a click guard go through launchClickJob. The permission screen is opened
 * through resultLauncher so that its result returns to MainActivity. Codes that need user consent
 * first show a dialog whose confirm button leads to a system settings screen.
 */
package app.screen.main

import android.content.Intent
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.sylerio.copy_data.R
import com.sylerio.copy_data.ui.activity.main.MainActivity
import com.sylerio.copy_data.ui.activity.permission.PermissionActivity

/**
 * Turns a code posted by ReceiveClickListener into navigation or a dialog. Unknown codes are
 * ignored.
 */
internal class MainEventHandler(private val mainActivity: MainActivity) : (Int) -> Unit {
    // Codes come from ReceiveClickListener
    override fun invoke(state: Int) {
        when (state) {
            // Code 3 is posted when the required permissions are present and the hotspot is not
            // enabled.
            3 -> mainActivity.launchClickJob(OpenScanAction(mainActivity))
            // Code 2 comes from the avatar.
            2 -> mainActivity.launchClickJob(OpenSettingAction(mainActivity))
            // Code 0 is posted while storage permission is missing; it is launched directly rather
            // than through launchClickJob.
            0 -> Intent(mainActivity, PermissionActivity::class.java).also {
                mainActivity.resultLauncher.launch(it)
            }
            14 -> mainActivity.launchClickJob(OpenSelectFileAction(mainActivity))
            // Code 5 follows a location "never ask" answer, or missing write-settings access
            // before Android O; cancel just closes the dialog.
            5 -> MaterialAlertDialogBuilder(mainActivity).apply {
                setTitle(R.string.scan_permission_title)
                setMessage(R.string.setting_permission_description)
                setPositiveButton(R.string.scan_permission_dialog_confirm, AppSettingsDialogListener(mainActivity))
                setNegativeButton(R.string.scan_permission_dialog_cancel, null)
            }.show()
            // Code 108 is posted when the hotspot is already enabled; the message includes the app
            // name.
            108 -> MaterialAlertDialogBuilder(mainActivity).apply {
                setTitle(R.string.scan_permission_title)
                setMessage(mainActivity.getString(R.string.close_ap_description, mainActivity.getString(R.string.app_name)))
                setPositiveButton(R.string.scan_permission_dialog_confirm, TetherSettingsDialogListener(mainActivity))
                setNegativeButton(R.string.scan_permission_dialog_cancel, null)
            }.show()
            else -> Unit//not handled
        }
    }
}
