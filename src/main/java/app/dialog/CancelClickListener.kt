package app.dialog

import android.view.View

/** Cancel button of [TransferDialog]: hands the click to its onCancel. */
class CancelClickListener(private val dialog: TransferDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        // Does nothing while onCancel is unset and never dismisses the dialog.
        dialog.onCancel?.invoke()
    }
}
