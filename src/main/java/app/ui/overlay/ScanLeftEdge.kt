/*
 * Returns widthMargin as the scan rectangle's left x coordinate.
 */
package app.ui.overlay

import com.sylerio.copy_data.ui.widget.ScanOverlay

class ScanLeftEdge(private val view: ScanOverlay) : () -> Float {
    override fun invoke(): Float = view.widthMargin
}
