package app.hotspot.ui

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.sylerio.copy_data.R
import com.sylerio.copy_data.ui.activity.hotspot.HotspotActivity

/**
 * Asks for confirmation before cancelling; the positive button only dismisses, and the negative
 * button hands off to CancelTransferListener.
 */
class CancelTransferDialogAction(private val activity: HotspotActivity) : () -> Unit {
    override fun invoke() {
        MaterialAlertDialogBuilder(activity).apply {
            setTitle(R.string.scan_permission_title)
            setMessage(R.string.cancel_transfer)
            setPositiveButton(R.string.cancel_transfer_done, null)
            setNegativeButton(
                R.string.cancel_transfer_cancel,
                CancelTransferListener(activity)
            )
            show()
        }
    }
}
