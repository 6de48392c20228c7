package com.sylerio.copy_data.ads

import android.content.Context
import app.ads.init.AdsBootstrap
import app.model.AdParameter
import com.sylerio.copy_data.ui.App
import config.server.ParametersServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AdParametersTest {
    /**
     * A new server for each test. stopServer closes it and clears the URL property and the shared
     * params, so later tests start from defaults.
     */
    private val server = ParametersServer(File("stubs/config/server/parameters.json"))

    @After
    fun stopServer() {
        server.close()
        System.clearProperty("copy_data.parameters.url")
        AdsBootstrap.params = AdParameter()
    }

    @Test
    fun servedParametersReachParamsAndPreferencesAndComeBackOnNextStart() {
        val app = RuntimeEnvironment.getApplication() as App
        // the parameters URL setting points at the replacement server on 127.0.0.1; the app starts
        System.setProperty("copy_data.parameters.url", server.url)
        // Reset before onCreate so the asserted values can only come from this fetch, not from an
        // earlier test.
        AdsBootstrap.params = AdParameter()
        app.onCreate()
        // the fetch runs on a background dispatcher and writes the preferences last
        val prefs = app.getSharedPreferences("adsParameter", Context.MODE_PRIVATE)
        val deadline = System.currentTimeMillis() + 60_000
        // Polls up to 60 seconds. The asserts below fail if "p2" never arrives.
        while (!prefs.contains("p2") && System.currentTimeMillis() < deadline) Thread.sleep(50)

        val served = AdsBootstrap.params
        assertTrue(served.adEnable)
        assertEquals(2, served.mainBannerInterval)
        assertEquals(3, served.launcherInterval)
        assertEquals(5, served.resumeInterval)          // from the "p-v1.1.0" block
        assertEquals(8, served.transferFinishInterval)  // from the "p-xiaomi" block, given as a JSON string
        assertEquals("https://copydata.example/download", served.downloadUrl)
        assertTrue(prefs.getBoolean("p2", false))
        assertEquals(3, prefs.getInt("p1-2", 0))
        assertEquals("https://copydata.example/download", prefs.getString("p3", null))

        // next start, with the server gone: the values come back from the preferences
        server.close()
        // Reset again so the values below can only come from the preferences written by the first
        // start.
        AdsBootstrap.params = AdParameter()
        app.onCreate()
        val restored = AdsBootstrap.params
        assertTrue(restored.adEnable)
        assertEquals(2, restored.mainBannerInterval)
        assertEquals(8, restored.transferFinishInterval)
        assertEquals("https://copydata.example/download", restored.downloadUrl)
    }
}
