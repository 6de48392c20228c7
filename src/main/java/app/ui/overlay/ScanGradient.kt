/*
 * Builds a horizontal gradient that runs from alpha_main, gradientMargin inside the left edge, to
 * main at the midpoint between leftOf() and rightOf(). With MIRROR, the right half repeats the
 * left half reversed.
 */
package app.ui.overlay

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import com.sylerio.copy_data.R
import com.sylerio.copy_data.ui.widget.ScanOverlay

class ScanGradient(private val view: ScanOverlay, private val context: Context) : () -> LinearGradient {
    override fun invoke() = LinearGradient(
        view.leftOf() + view.gradientMargin,
        1f,
        (view.leftOf() + view.rightOf()) / 2,
        1f,
        context.getColor(R.color.alpha_main),
        context.getColor(R.color.main),
        Shader.TileMode.MIRROR,
    )
}
