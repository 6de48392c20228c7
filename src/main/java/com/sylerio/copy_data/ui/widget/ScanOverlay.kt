package com.sylerio.copy_data.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import app.ui.overlay.ScanTopEdge
import app.ui.overlay.ScanFramePath
import app.ui.overlay.ScanGradient
import app.ui.overlay.ScanHeight
import app.ui.overlay.ScanLeftEdge
import app.ui.overlay.ScanLinePath
import app.ui.overlay.ScanBottomEdge
import app.ui.overlay.ScanLinePaint
import app.ui.overlay.ScanRectPath
import app.ui.overlay.ScanRightEdge
import app.ui.overlay.ViewBoundsPath
import com.sylerio.copy_data.R

/**
 * Drawn over the camera preview: dims all but the square scan window, frames the window and moves
 * a laser line from its top to its bottom.
 */
class ScanOverlay(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val density = resources.displayMetrics.density
    /**
     * The margins are public vars in pixels, and every edge helper reads them on each call.
     */
    var widthMargin = 48 * density
    var edgeDecorateHeight = 4 * density
    var divideMargin = 64 * density
    var gradientMargin = 8 * density

    private val maskPaint = Paint().apply { color = context.getColor(R.color.scan_mask) }
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = context.getColor(R.color.main)
    }

    /**
     * Each call makes a new helper and recomputes from the current size, so nothing is cached
     * between frames.
     */
    fun realHeightOf() = ScanHeight(this)()
    fun leftOf() = ScanLeftEdge(this)()
    fun rightOf() = ScanRightEdge(this)()
    fun topOf() = ScanTopEdge(this)()
    fun bottomOf() = ScanBottomEdge(this)()
    fun linearGradientOf() = ScanGradient(this, context)()

    override fun onDraw(canvas: Canvas) {
        val mask = ViewBoundsPath(this)()
        // The view bounds minus the scan rectangle leave a dimmed frame around a clear window.
        mask.op(ScanRectPath(this)(), Path.Op.DIFFERENCE)
        canvas.drawPath(mask, maskPaint)
        // Set on every draw, so a new edgeDecorateHeight takes effect on the next frame.
        framePaint.strokeWidth = edgeDecorateHeight
        canvas.drawPath(ScanFramePath(this)(), framePaint)
        // The line path lies at the top padding; it is moved down into the window, top to bottom
        // every 2 seconds.
        val lineFraction = SystemClock.uptimeMillis() % 2000 / 2000f
        canvas.save()
        canvas.translate(0f, topOf() - paddingTop + lineFraction * (bottomOf() - topOf()))
        canvas.drawPath(ScanLinePath(this)(), ScanLinePaint(this)())
        canvas.restore()
        // This asks for the next frame about 16 ms later, so the view keeps redrawing while it is
        // shown.
        postInvalidateDelayed(16)
    }
}
