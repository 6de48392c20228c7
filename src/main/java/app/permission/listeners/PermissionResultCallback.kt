/*
 * Builds the explanation dialog for the permission group at the head of the request queue. The
 * first permission in that group picks the message. The positive button goes to
 * PermissionSettingsClick, and the negative button goes to PairPermissionDialogClick with the
 * given callbacks.
 */
package app.permission.listeners

import android.Manifest
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.sylerio.copy_data.R
import com.sylerio.copy_data.ui.activity.permission.PermissionActivity
import app.ui.common.PermissionCallbacks

class PermissionResultCallback(private val permissionActivity: PermissionActivity, private val permissionState: PermissionCallbacks) : () -> Unit {
    override fun invoke() {
        permissionActivity.run {
            // The queue must be non-empty and its head group must hold at least one entry; first()
            // and [0] throw otherwise, and any permission not listed below ends in an
            // IllegalArgumentException.
            val stringId = when (viewModel.requestQueue.first()[0]) {
                // Read and write variants share one message per area, such as storage, contacts or
                // calendar, so either one at the head gives the same text.
                Manifest.permission.WRITE_EXTERNAL_STORAGE -> R.string.storage_permission_description
                Manifest.permission.ACCESS_FINE_LOCATION -> R.string.qrcode_location_permission_description
                Manifest.permission.CAMERA -> R.string.camera_permission_description
                Manifest.permission.WRITE_CONTACTS -> R.string.contact_permission_description
                Manifest.permission.READ_CONTACTS -> R.string.contact_permission_description
                Manifest.permission.READ_EXTERNAL_STORAGE -> R.string.storage_permission_description
                Manifest.permission.READ_CALENDAR -> R.string.calendar_permission_description
                Manifest.permission.WRITE_CALENDAR -> R.string.calendar_permission_description
                else -> throw IllegalArgumentException("\u975e\u6cd5\u6743\u9650\u53c2\u6570")
            }
            MaterialAlertDialogBuilder(permissionActivity).apply {
                setTitle(R.string.scan_permission_title)
                // Back presses and outside taps cannot close the dialog, so the user must choose
                // one of the two buttons.
                setCancelable(false)
                setMessage(stringId)
                // this@run is the activity from the outer run, not the builder that apply makes
                // the receiver here.
                setPositiveButton(R.string.scan_permission_dialog_confirm, PermissionSettingsClick(this@run))
                setNegativeButton(R.string.scan_permission_dialog_cancel, PairPermissionDialogClick(permissionState, this@run))
            }.show()
        }
    }
}
