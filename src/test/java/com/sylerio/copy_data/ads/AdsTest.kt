/*
 * Exercises AdsInstance's interstitial and banner paths under Robolectric, with the main looper
 * driven by hand so each test decides when posted ad work and dialog callbacks run. Every test
 * starts from reset ad state, turns ads on through AdsBootstrap where it needs them, and then
 * checks the callback count, the latest dialog or the view tree. The interval tests rely on a
 * counter kept per placement name, which decides whether a request shows an ad or runs its
 * callback at once.
 */
package com.sylerio.copy_data.ads

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ads.AdsInstance
import app.ads.init.AdsBootstrap
import app.model.AdParameter
import androidx.constraintlayout.widget.ConstraintLayout
import com.sylerio.copy_data.ui.App
import com.sylerio.copy_data.ui.activity.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val app = RuntimeEnvironment.getApplication() as App

    /**
     * Resets the ad objects before and after each test, because their fields can carry over from
     * another test and would change which request shows an ad.
     */
    @Before
    fun adsOff() {
        AdsBootstrap.params = AdParameter()
        AdsInstance.adsEnabled = false
        // Emptying both count maps makes the interval arithmetic below start from zero for every
        // placement.
        AdsInstance.interstitialCounts.clear()
        AdsInstance.bannerCounts.clear()
    }

    @After
    fun leaveAdsOff() = adsOff()

    /**
     * Ads must be enabled on the parameters before initAds runs, and the looper is idled so the
     * preloads have finished before any test asks for an ad.
     */
    private fun adsOn() {
        AdsBootstrap.params.adEnable = true
        AdsBootstrap.initAds(app)
        shadowOf(Looper.getMainLooper()).idle()   // the stand-in SDK answers the preloads
    }

    @Test
    fun withAdsOffAnInterstitialCallRunsItsCallbackAtOnce() {
        // Ads stay off here because adsOff left adEnable false.
        AdsBootstrap.initAds(app)
        // A plain Activity is enough because no layout is needed to show an interstitial.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var runs = 0
        // The assertion follows with no looper idling, so the callback must run before
        // loadInterstitialAd returns.
        AdsInstance.loadInterstitialAd(activity, "launcher", 1, 1500) { runs++ }
        assertEquals(1, runs)
    }

    @Test
    fun interstitialShowsOnItsIntervalAndTheCallbackRunsWhenItCloses() {
        adsOn()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var runs = 0

        // interval 2: the first request is held back by the counter, the callback runs at once
        AdsInstance.loadInterstitialAd(activity, "select_file", 2) { runs++ }
        assertEquals(1, runs)
        assertEquals(null, ShadowDialog.getLatestDialog())

        // the second shows the ad; the callback waits for it to close
        AdsInstance.loadInterstitialAd(activity, "select_file", 2) { runs++ }
        // Moves the paused looper clock on two seconds so the delayed show work is executed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val ad = ShadowDialog.getLatestDialog()
        assertNotNull(ad)
        assertTrue(ad.isShowing)
        assertEquals(1, runs)
        ad.dismiss()
        // Running the dismissal's posted work is what lets the waiting callback fire.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, runs)

        // the third is within the interval again: no ad, callback at once
        AdsInstance.loadInterstitialAd(activity, "select_file", 2) { runs++ }
        assertEquals(3, runs)
        // An identity check: the latest dialog is still the first ad, so no new dialog was made.
        assertTrue(ShadowDialog.getLatestDialog() === ad)

        // the counter is written to "adconfig" on trim memory
        app.onTrimMemory(80)
        assertEquals(4, app.getSharedPreferences("adconfig", Context.MODE_PRIVATE).getInt("select_file", 0))
    }

    @Test
    fun anInterstitialAskedForRightAfterOneClosesShowsTheNextAd() {
        adsOn()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var runs = 0
        AdsInstance.loadInterstitialAd(activity, "transfer", 1) { runs++ }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val first = ShadowDialog.getLatestDialog()
        first.dismiss()
        // up to the close's callback only: the next ad is still loading
        repeat(20) { if (runs == 0) shadowOf(Looper.getMainLooper()).runOneTask() }
        assertEquals(1, runs)

        AdsInstance.loadInterstitialAd(activity, "transfer", 1) { runs++ }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val next = ShadowDialog.getLatestDialog()
        // A different, showing dialog proves a fresh ad was ready right after the previous one
        // closed.
        assertTrue(next !== first && next.isShowing)
        assertEquals(1, runs)
    }

    /**
     * Searches depth first, in child order, for a TextView whose text starts with "AD ", returning
     * the first match or null.
     */
    private fun findAd(view: View): View? = when {
        view is TextView && view.text.startsWith("AD ") -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findAd(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun aBannerLandsInTheMainScreenLayout() {
        adsOn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val banner = findAd(activity.window.decorView)
        assertNotNull(banner)
        // The banner is expected to be attached directly to a ConstraintLayout, the main screen's
        // layout, and to be visible.
        assertTrue(banner!!.parent is ConstraintLayout)
        assertTrue(banner.isShown)
    }
}
