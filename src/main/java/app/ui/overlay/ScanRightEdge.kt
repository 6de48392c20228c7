/*
 * Returns the view width minus widthMargin, matching ScanLeftEdge's inset.
 */
package app.ui.overlay

import com.sylerio.copy_data.ui.widget.ScanOverlay

class ScanRightEdge(private val view: ScanOverlay) : () -> Float {
    override fun invoke(): Float = view.width.toFloat() - view.widthMargin
}
