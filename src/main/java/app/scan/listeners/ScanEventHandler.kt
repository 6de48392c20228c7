/*
 * Maps integer event codes from the scan screen to UI actions. These cover showing the Wi-Fi list,
 * closing the screen, failure and connecting toasts, and prompts for location permission or
 * settings. It stores the activity's scanList and statusView, which WifiListObserver and the
 * connect-result handlers read later, so those fields must be set here before the handlers run.
 * Codes not listed do nothing.
 */
package app.scan.listeners

import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.sylerio.copy_data.R
import app.dialog.SelectCallbacks
import app.dialog.ToastDialog
import app.dialog.WifiListDialog
import com.sylerio.copy_data.ui.activity.scan.ScanActvity

class ScanEventHandler(private val activity: ScanActvity) : (Int) -> Unit {
    override fun invoke(event: Int) {
        when (event) {
            // Code 1: the list dialog is stored in scanList before it is shown, so
            // WifiListObserver can fill it and CloseDialogAction can clear it.
            1 -> {
                activity.scanList = WifiListDialog().apply {
                    callbacks = SelectCallbacks().apply {
                        onSelect = ShowDeviceDialogAction(this@ScanEventHandler.activity)
                        onDismiss = CloseDialogAction(this@ScanEventHandler.activity)
                    }
                }
                activity.scanList?.show(activity.supportFragmentManager, "")
            }

            -1 -> {
                // Code -1 closes the screen without setting a result.
                activity.finish()
            }

            // Code 107: shows a 1.5 s failure toast that resets scan state and requests a rescan
            // when it finishes.
            107 -> {
                ToastDialog.createFailure(
                    durationMs = 1500,
                    onFinished = ResetScanStateAction(activity)
                ).show(activity.supportFragmentManager, "")
            }

            102 -> {
                // Code 102: any earlier status toast is closed first so only one is on screen. The
                // new toast is kept in statusView, where ConnectSuccessCoroutine or
                // ConnectFailedCoroutine later change it into a result notice.
                activity.statusView?.dismiss()
                activity.statusView = null
                activity.statusView = ToastDialog().apply {
                    onFinished = ClearConnectingDialog(this@ScanEventHandler.activity)
                    messageRes = R.string.toast_connecting
                    persistent = true
                }.also {
                    it.show(activity.supportFragmentManager, "")
                }
            }

            // Code 2: explains why location permission is needed, naming the app; confirm runs
            // LocationPermissionClick and cancel only closes the dialog.
            2 -> {
                MaterialAlertDialogBuilder(activity).apply {
                    setTitle(R.string.scan_permission_title)
                    setMessage(activity.getString(
                        R.string.wifi_list_location_permission_description,
                        activity.getString(R.string.app_name)
                    ))
                    setPositiveButton(
                        R.string.scan_permission_dialog_confirm,
                        LocationPermissionClick(
                            this@ScanEventHandler.activity
                        )
                    )
                    setNegativeButton(
                        R.string.scan_permission_dialog_cancel, null
                    )
                }.show()
            }

            // Codes 104 and 105 both show the failure state; launchWhenCreated holds the work
            // until the activity's lifecycle is at least CREATED.
            104, 105 -> {
                activity.lifecycleScope.launchWhenCreated {
                    ConnectFailedCoroutine(activity).invokeSuspend()
                }
            }


            // Code 6: the same dialog layout as code 2, but with the GPS text, and confirm runs
            // LocationSettingsClick.
            6 -> {
                MaterialAlertDialogBuilder(activity).apply {
                    setTitle(R.string.scan_permission_title)
                    setMessage(activity.getString(
                        R.string.gps_permission_description,
                        activity.getString(R.string.app_name)
                    ))
                    setPositiveButton(
                        R.string.scan_permission_dialog_confirm,
                        LocationSettingsClick(
                            this@ScanEventHandler.activity
                        )
                    )
                    setNegativeButton(
                        R.string.scan_permission_dialog_cancel, null
                    )
                }.show()
            }
        }
    }
}
