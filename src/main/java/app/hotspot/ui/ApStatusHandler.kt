/*
 * Maps integer status codes to reactions on the hotspot screen: -1 finishes the activity, 0
 * replaces any toast dialog with a location permission prompt, 11 opens the install dialog, and
 * 108 and 109 both show the ap_closed notice. Any other code does nothing.
 */
package app.hotspot.ui

import app.dialog.InstallDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.sylerio.copy_data.R
import com.sylerio.copy_data.ui.activity.hotspot.HotspotActivity

class ApStatusHandler(private val activity: HotspotActivity) : (Int) -> Unit {
    override fun invoke(type: Int) {
        when (type) {
            -1 -> {
                activity.finish()
            }
            0 -> {
                // The toast dialog is dismissed first so the permission prompt does not stack over
                // it.
                activity.toastDialog?.dismiss()
                MaterialAlertDialogBuilder(activity).apply {
                    setTitle(R.string.scan_permission_title)
                    setMessage(R.string.qrcode_location_permission_description)
                    setPositiveButton(
                        R.string.scan_permission_dialog_confirm,
                        LocationSettingsDialogListener(activity)
                    )
                    setNegativeButton(
                        R.string.scan_permission_dialog_cancel,
                        NoOpDialogListener.INSTANCE
                    )
                }.show()
            }
            11 -> {
                InstallDialog().show(activity.supportFragmentManager, "")
            }
            // HotspotViewModel posts 108 when the hotspot closes after it has opened, and 109 when
            // opening fails.
            108 -> {
                HotspotActivity.showClosingNotice(activity, R.string.ap_closed)
            }
            109 -> {
                HotspotActivity.showClosingNotice(activity, R.string.ap_closed)
            }
        }
    }
}
