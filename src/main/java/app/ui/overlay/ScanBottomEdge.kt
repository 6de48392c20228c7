/*
 * Top padding plus realHeightOf(), minus half the height left over beyond a square whose side is
 * the width minus both margins.
 */
package app.ui.overlay

import com.sylerio.copy_data.ui.widget.ScanOverlay

/** Bottom edge of the scan rectangle. */
class ScanBottomEdge(private val view: ScanOverlay) : () -> Float {
    /**
     * Example: padding 10, height 600, width 400, margin 50 gives a side of 300 and a result of
     * 460.
     */
    override fun invoke(): Float = view.paddingTop.toFloat() + view.realHeightOf() -
        (view.realHeightOf() - (view.width.toFloat() - 2 * view.widthMargin)) / 2
}
