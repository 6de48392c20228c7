package app.ui.overlay

import android.graphics.Path
import com.sylerio.copy_data.ui.widget.ScanOverlay

/** The scan rectangle grown by half the edge decoration height on every side. */
class ScanFramePath(private val view: ScanOverlay) : () -> Path {
    /**
     * A new Path is built per call from the current edges, so it follows size changes. For
     * example, at density 2, edgeDecorateHeight is 8 px and each side grows by 4 px.
     */
    override fun invoke() = Path().apply {
        // Half the decoration height on each side centers a stroke of that width on the
        // rectangle's edges.
        addRect(
            view.leftOf() - view.edgeDecorateHeight / 2,
            view.topOf() - view.edgeDecorateHeight / 2,
            view.rightOf() + view.edgeDecorateHeight / 2,
            view.bottomOf() + view.edgeDecorateHeight / 2,
            Path.Direction.CW,
        )
    }
}
