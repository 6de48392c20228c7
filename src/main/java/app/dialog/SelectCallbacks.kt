package app.dialog

import app.model.WifiItem

/**
 * Callbacks of [WifiListDialog].
 */
class SelectCallbacks {
    /**
     * Receives the tapped item; null ignores it.
     */
    var onSelect: ((WifiItem) -> Unit)? = null

    /** Called when the dialog is dismissed. */
    var onDismiss: (() -> Unit)? = null
}
