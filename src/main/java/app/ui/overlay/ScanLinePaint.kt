/*
 * Creates an anti-aliased paint whose shader is the view's current linearGradientOf() result.
 */
package app.ui.overlay

import android.graphics.Paint
import com.sylerio.copy_data.ui.widget.ScanOverlay

class ScanLinePaint(private val view: ScanOverlay) : () -> Paint {
    override fun invoke() = Paint(Paint.ANTI_ALIAS_FLAG).apply { shader = view.linearGradientOf() }
}
