package app.ui.overlay

import com.sylerio.copy_data.ui.widget.ScanOverlay

/** Top edge of the scan rectangle, centering it vertically in the drawing height. */
class ScanTopEdge(private val view: ScanOverlay) : () -> Float {
    /**
     * Example: height 1000, side 500 gives 250 plus top padding; negative when the side exceeds
     * the height.
     */
    override fun invoke(): Float = view.paddingTop.toFloat() +
        (view.realHeightOf() - (view.width.toFloat() - 2 * view.widthMargin)) / 2
}
