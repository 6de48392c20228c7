package com.sylerio.copy_data

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.startup.InitializationProvider
import app.ads.init.AdsBootstrap
import config.server.ParametersServer
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Starts the app in its host (README: "Start the app"); not one of the tests (run it with -Dtest=StartApp).
 * The parameters stand-in serves stubs/config/server/parameters.json before Robolectric creates the Application
 * from the manifest, so App's own fetch reaches it; this prints the parameters the app then holds, launches the launcher activity, runs the main looper,
 * follows each screen that the one on top starts, prints the activity on screen and saves its window as a PNG.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    companion object {
        /**
         * Runs before Robolectric builds the Application for the test, so the property is already
         * set when App starts its parameter fetch.
         */
        @JvmStatic
        @BeforeClass
        fun serveParameters() {
            val server = ParametersServer(File("stubs/config/server/parameters.json"))
            System.setProperty("copy_data.parameters.url", server.url)
            println("parameters served at ${server.url}")
        }
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = app.getSharedPreferences("adsParameter", android.content.Context.MODE_PRIVATE)
        val deadline = System.currentTimeMillis() + 30_000
        // Waits up to 30 seconds for the fetch to write "p2". On timeout the run goes on with
        // whatever parameters are held.
        while (!prefs.contains("p2") && System.currentTimeMillis() < deadline) Thread.sleep(50)
        AdsBootstrap.params.let { println("parameters: ads ${if (it.adEnable) "on" else "off"}, download URL ${it.downloadUrl}") }
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity: Activity
        var hops = 0
        // Each screen is built and its looper run for five simulated seconds. Its started activity
        // becomes the next screen. Stops when none starts or after five hops.
        while (true) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(type, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            println("on screen: ${activity.javaClass.name}")
            intent = shadowOf(activity).nextStartedActivity ?: break
            if (++hops == 5) break
        }
        val decor = activity.window.decorView
        // A window that was never laid out has zero width or height, which createBitmap rejects,
        // so each is at least 1.
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val file = File("target/screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("activity on screen: ${activity.javaClass.name}; window saved as ${file.absolutePath}")
    }
}
