/*
 * Builds a clockwise rectangle spanning widthMargin to width minus widthMargin horizontally and
 * topOf() to bottomOf() vertically.
 */
package app.ui.overlay

import android.graphics.Path
import com.sylerio.copy_data.ui.widget.ScanOverlay

/**
 * Path of the scan rectangle.
 */
class ScanRectPath(private val view: ScanOverlay) : () -> Path {
    override fun invoke() = Path().apply {
        addRect(view.widthMargin, view.topOf(), view.width.toFloat() - view.widthMargin, view.bottomOf(), Path.Direction.CW)
    }
}
