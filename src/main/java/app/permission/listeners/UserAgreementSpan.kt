/*
 * Provides a clickable text span that opens the user agreement through the activity.
 */
package app.permission.listeners

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.sylerio.copy_data.ui.activity.permission.PermissionActivity

class UserAgreementSpan(private val permissionActivity: PermissionActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        permissionActivity.openUserAgreement()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // These are set after super, which applies the link colour and underline, so these values
        // replace them and any shadow is cleared.
        ds.color = Color.parseColor("#0066ff")
        ds.isUnderlineText = false
        ds.clearShadowLayer()
    }
}
