package app.dialog

import app.model.WifiItem

/** Delivers the tapped item to [SelectCallbacks.onSelect], then dismisses the dialog. */
class SelectForwarder(private val dialog: WifiListDialog) : (WifiItem) -> Unit {
    override fun invoke(wifi: WifiItem) {
        // onSelect runs before dismiss, so it always precedes onDismiss.
        dialog.callbacks?.onSelect?.invoke(wifi)
        dialog.dismiss()
    }
}
