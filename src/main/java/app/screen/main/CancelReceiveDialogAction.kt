/*
 * Shows a confirmation dialog before a receive transfer is cancelled.
 */
package app.screen.main

import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.sylerio.copy_data.R
import com.sylerio.copy_data.ui.activity.main.MainActivity

class CancelReceiveDialogAction(private val mainActivity: MainActivity) : () -> Unit {
    override fun invoke() {
        MaterialAlertDialogBuilder(mainActivity).apply {
            setTitle(R.string.scan_permission_title)
            setMessage(R.string.cancel_transfer)
            // A null listener makes this button only close the dialog. Cancelling happens only
            // through the negative button's TransferCancelDialogListener.
            setPositiveButton(R.string.cancel_transfer_done, null)
            setNegativeButton(R.string.cancel_transfer_cancel, TransferCancelDialogListener(mainActivity))
        }.also(AlertDialog.Builder::show)
    }
}
