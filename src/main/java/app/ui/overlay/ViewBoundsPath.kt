/*
 * Builds a clockwise rectangle from the origin to the view's current width and height, without
 * regard to padding.
 */
package app.ui.overlay

import android.graphics.Path
import com.sylerio.copy_data.ui.widget.ScanOverlay

/** Path covering the whole view. */
class ViewBoundsPath(private val view: ScanOverlay) : () -> Path {
    override fun invoke() = Path().apply {
        addRect(0f, 0f, view.width.toFloat(), view.height.toFloat(), Path.Direction.CW)
    }
}
