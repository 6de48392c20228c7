package app.dialog

import android.content.DialogInterface
import android.view.KeyEvent

/** Consumes the back key so a dialog cannot be closed with it. */
object BackKeyBlocker : DialogInterface.OnKeyListener {
    /**
     * True only for back, so every other key still reaches the dialog.
     */
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean =
        keyCode == KeyEvent.KEYCODE_BACK
}
