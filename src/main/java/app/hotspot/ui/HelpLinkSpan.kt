/*
 * A clickable text span that opens the install dialog when tapped and draws its text in the main
 * colour with no underline or shadow.
 */
package app.hotspot.ui

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.dialog.InstallDialog
import com.sylerio.copy_data.R
import com.sylerio.copy_data.ui.activity.hotspot.HotspotActivity

class HelpLinkSpan(private val activity: HotspotActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        InstallDialog().show(activity.supportFragmentManager, "")
    }

    override fun updateDrawState(ds: TextPaint) {
        // Runs first so the overrides below win.
        super.updateDrawState(ds)
        ds.color = activity.getColor(R.color.main)
        ds.isUnderlineText = false
        ds.clearShadowLayer()
    }
}
