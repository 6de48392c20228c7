package app.ui.overlay

import com.sylerio.copy_data.ui.widget.ScanOverlay

/** Drawing height: the view height without the top and bottom padding. */
class ScanHeight(private val view: ScanOverlay) : () -> Int {
    /**
     * Can be negative when padding exceeds the height.
     */
    override fun invoke(): Int = view.height - view.paddingTop - view.paddingBottom
}
