/*
 * Dismisses the given WifiListDialog on any click of the view it is set on.
 */
package app.dialog

import android.view.View

/** Close button of [WifiListDialog]. */
class CloseClickListener(private val dialog: WifiListDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
