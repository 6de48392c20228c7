/*
 * Turns the context's primary locale into a short lowercase language tag, splitting Chinese into
 * script variants.
 */
package app.ads

import android.content.Context
import android.os.Build
import java.util.Locale

fun getLocaleTag(context: Context): String {
    val locale: Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        context.resources.configuration.locales[0]
    } else {
        @Suppress("DEPRECATION")
        context.resources.configuration.locale
    }
    return when (locale.language.lowercase()) {
        "zh" -> {
            // An explicit script wins; otherwise Macau, Hong Kong and Taiwan map to Hant, e.g.
            // zh_TW gives zh-Hant and zh_CN gives zh-Hans.
            if (!locale.script.isNullOrEmpty()) "${locale.language.lowercase()}-${locale.script}"
            else if (locale.country.lowercase() in arrayOf("mo", "hk", "tw")) "zh-Hant"
            else "zh-Hans"
        }
        else -> locale.language.lowercase()
    }
}
