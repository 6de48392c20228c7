/*
 * Downloads the parameters JSON with OkHttp and passes the text to AdsBootstrap.loadParameters.
 * Every exception is caught and logged, so invoke returns normally on failure.
 */
package app.ui.startup

import android.util.Log
import app.ads.init.AdsBootstrap
import com.sylerio.copy_data.ui.App
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.internal.readBomAsCharset

class LoadParameterJob( private val app: App) {
    suspend operator fun invoke() {
        try {
            val client = OkHttpClient()
            // The URL comes from a system property, with a default when it is unset.
            val request = Request.Builder().url(System.getProperty("copy_data.parameters.url", "https://config.example/parameters.json")).build()
            var responseStr: String? = null
            client.newCall(request).execute().body?.let { body ->
                val charset = body.contentType()?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
                body.source().use { responseStr = it.readString(it.readBomAsCharset(charset)) }
            }
            // With no response body, responseStr stays null and !! throws into the catch.
            AdsBootstrap.loadParameters(responseStr!!,app)
        } catch (e: Exception) {
            Log.e("CopyData", "load parameter exception ${e.message}")
        }
    }
}
