/*
 * Builds a strip two units tall starting at the top padding, inset by divideMargin from both sides
 * of the view width.
 */
package app.ui.overlay

import android.graphics.Path
import com.sylerio.copy_data.ui.widget.ScanOverlay

class ScanLinePath(private val view: ScanOverlay) : () -> Path {
    override fun invoke() = Path().apply {
        addRect(
            view.divideMargin,
            view.paddingTop.toFloat(),
            view.width.toFloat() - view.divideMargin,
            view.paddingTop.toFloat() + 2,
            Path.Direction.CW,
        )
    }
}
