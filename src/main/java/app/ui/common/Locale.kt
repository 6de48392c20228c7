/*
 * Maps the first configured locale to a numeric language id: 1 for Simplified Chinese, 2 for
 * Traditional Chinese, 3 for Japanese, and 0 for anything else.
 */
package app.ui.common

import android.content.Context
import android.os.Build
import java.util.Locale

fun getLanguageId(context: Context): Int {
    val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        context.resources.configuration.locales.get(0)
    } else {
        @Suppress("DEPRECATION")
        context.resources.configuration.locale
    }

    return when {
        // A zh locale with no script set matches neither Chinese branch and returns 0.
        locale.language.lowercase() == "zh" && locale.script.lowercase() == "hans" -> 1
        locale.language.lowercase() == "zh" && locale.script.lowercase() == "hant" -> 2
        locale.language.lowercase() == "ja" -> 3
        else -> 0
    }
}
