/*
 * Makes a span of text open the install dialog when tapped, and draws it in a fixed green with no
 * underline or shadow.
 */
package app.scan.listeners

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.dialog.InstallDialog
import com.sylerio.copy_data.ui.activity.scan.ScanActvity

class ClickableLinkSpan(private val activity: ScanActvity) : ClickableSpan() {
    override fun onClick(widget: View) {
        val dialog = InstallDialog()
        dialog.show(activity.supportFragmentManager, null)
    }

    override fun updateDrawState(ds: TextPaint) {
        // The default link styling is applied first, then its colour, underline and shadow are
        // overridden.
        super.updateDrawState(ds)
        ds.color = Color.parseColor("#37c95e")
        ds.isUnderlineText = false
        ds.clearShadowLayer()
    }
}
