package com.sylerio.copy_data.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

/**
 * Round progress of the transfer dialog: a grey ring with an arc of `progress` percent over it.
 * The binding sets `progress` and calls invalidate().
 */
class ProgressBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    @JvmField
    var progress: Int = 0

    private val stroke = 8 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = stroke
        strokeCap = Paint.Cap.ROUND
    }
    private val bounds = RectF()

    override fun onDraw(canvas: Canvas) {
        // A stroke is drawn half outside its path, so taking off one stroke width keeps the ring
        // inside the view. For example, 200 by 300 px at density 2 gives stroke 16 and ring size
        // 184.
        val size = min(width, height) - stroke
        bounds.set((width - size) / 2, (height - size) / 2, (width + size) / 2, (height + size) / 2)
        paint.color = Color.LTGRAY
        canvas.drawArc(bounds, 0f, 360f, false, paint)
        paint.color = Color.parseColor("#FF2D7DF6")
        // -90 starts the arc at twelve o'clock. For example, progress 25 sweeps 90 degrees. A
        // value above 100 draws the full circle.
        canvas.drawArc(bounds, -90f, 360f * progress / 100, false, paint)
    }
}
