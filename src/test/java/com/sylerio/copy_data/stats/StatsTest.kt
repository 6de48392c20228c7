/*
 * Tests the stats callbacks that record a download chain's outcome in a registry kept per app id,
 * and the error path of a banner ad manager. A fake Chain serves one interceptor's input, a URI
 * paired with an UpdatePackage. The callbacks read that input and fill the stats held under the
 * ChainContext's number and the package's channel. The banner test replaces the manager's executor
 * with a list, so queued work runs only when the test runs it.
 */
package com.sylerio.copy_data.stats

import android.net.Uri
import android.os.SystemClock
import android.util.Pair
import ads.banner.loader.AdError
import ads.banner.loader.AdErrorCode
import ads.banner.loader.AdErrorListener
import ads.banner.loader.AdLoadInfo
import ads.banner.loader.AdLoadListener
import ads.banner.loader.AdRequestBuilder
import ads.banner.loader.AdRequestConfig
import ads.banner.loader.AdSizeSpec
import ads.banner.loader.AdStateListener
import ads.banner.loader.BannerAd
import ads.banner.loader.BannerAdManager
import ads.banner.loader.SdkFactory
import app.download.interceptor.FullPackageInterceptor
import app.download.interceptor.PatchPackageInterceptor
import app.pipeline.Chain
import app.pipeline.ChainContext
import app.stats.DownloadRecordCallback
import app.stats.PatchCallback
import app.stats.StatsRegistry
import app.stats.TaskTimingCallback
import com.bykv.vk.openvk.preload.geckox.model.UpdatePackage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class StatsTest {
    private val app = RuntimeEnvironment.getApplication()

    /** A chain whose [step] (by default the full-package step) downloads [url] for the package of [channel]. */
    private fun fullPackageChain(url: String, channel: String, step: Class<*> = FullPackageInterceptor::class.java) = object : Chain<Any> {
        // The package carries access key "key-1" and package id 7, which the assertions below
        // expect to find copied into the stats.
        private val input = Pair(Uri.parse(url), UpdatePackage(channel, "key-1", "group-1", UpdatePackage.Package(7), null))

        @Suppress("UNCHECKED_CAST")
        override fun <R> getInput(interceptor: Class<*>): R = (if (interceptor == step) input else null) as R

        // Reading any output throws, so a callback that needed one would fail the test.
        override fun <R> getOutput(interceptor: Class<*>): R = throw IllegalStateException("no output")
    }

    @Test
    fun aChainsSuccessAndFailureAreRecordedUnderItsAppIdAndChannel() {
        // Both callbacks write into the same StatsRegistry, so after each step the test reads one
        // combined record.
        val download = DownloadRecordCallback(app)
        val apply = TaskTimingCallback()

        // app 1, channel "fonts": the download succeeds, then the package is applied
        val ok = fullPackageChain("https://cdn.example/fonts.zip", "fonts")
        // The number given to ChainContext selects the registry, so these records go under app id
        // 1.
        val status1 = ChainContext(1)
        download.onStart(ok, status1)
        // A 5 ms sleep between start and success means the recorded end time is at least 5 ms
        // after the start time, as checked below.
        SystemClock.sleep(5)
        download.onSuccess(ok, status1)
        apply.onSuccess(ok, status1)
        val fonts = StatsRegistry.getInstance(1).getStats("fonts")
        assertTrue(fonts.fullDownloadSuccess)
        assertTrue(fonts.fullApplySuccess)
        assertEquals("https://cdn.example/fonts.zip", fonts.fullDownloadUrl)
        assertEquals("fonts", fonts.channel)
        assertEquals("key-1", fonts.accessKey)
        assertEquals(7L, fonts.fullPackageId)
        assertTrue(fonts.fullDownloadEndTime - fonts.fullDownloadStartTime >= 5)

        // app 2, channel "icons": the download fails, and so does the step after it
        val failed = fullPackageChain("https://cdn.example/icons.zip", "icons")
        val status2 = ChainContext(2)
        download.onStart(failed, status2)
        // The exception messages are kept as the recorded reasons: the download failure goes into
        // a fail record, and the apply failure becomes the apply error.
        download.onError(failed, status2, IOException("connection reset"))
        apply.onError(failed, status2, IllegalStateException("no package to apply"))
        val icons = StatsRegistry.getInstance(2).getStats("icons")
        assertFalse(icons.fullDownloadSuccess)
        assertFalse(icons.fullApplySuccess)
        assertEquals("no package to apply", icons.fullApplyError)
        val record = icons.fullDownloadFailRecords.single()
        assertEquals("https://cdn.example/icons.zip", record.url)
        assertEquals("connection reset", record.reason)

        // kept apart: app 1 saw no failure, app 2 has no "fonts" record filled
        assertTrue(StatsRegistry.getInstance(1).getStats("fonts").fullDownloadFailRecords.isEmpty())
        assertNull(StatsRegistry.getInstance(2).getStats("fonts").fullDownloadUrl)
    }

    @Test
    fun aFailedPatchChainIsRecordedAsAPatchError() {
        // The same fake chain is used, but its input is served only to the patch step, which is
        // the step PatchCallback reads.
        val patch = fullPackageChain("https://cdn.example/fonts.patch", "fonts", PatchPackageInterceptor::class.java)
        PatchCallback().onChainError(patch, ChainContext(3), IllegalStateException("patch does not apply"))
        val fonts = StatsRegistry.getInstance(3).getStats("fonts")
        assertFalse(fonts.patchApplySuccess)
        assertEquals("patch does not apply", fonts.patchApplyError)
        // A patch failure fills only the patch fields; the full-package apply error stays null.
        assertNull(fonts.fullApplyError)
    }

    @Test
    fun bannerWithoutAdUnitIdIsReportedToTheErrorListenerOnTheExecutor() {
        val queued = ArrayList<Runnable>()
        val errors = ArrayList<AdError>()
        // The executor lambda only queues runnables, so nothing the manager schedules runs until
        // the test runs it.
        val manager = BannerAdManager(
            app, { queued.add(it) }, AdRequestConfig(false), SdkFactory(null),
            object : AdErrorListener { override fun onError(error: AdError) { errors.add(error) } },
            object : AdStateListener {}, AdRequestBuilder()
        )
        val loaded = ArrayList<BannerAd>()
        val listener = object : AdLoadListener<BannerAd> { override fun onAdLoaded(ad: BannerAd) { loaded.add(ad) } }

        // With a null ad unit id, loadAd returns false at once.
        assertFalse(manager.loadAd(AdSizeSpec(320, 50), null, AdLoadInfo(), listener))
        // nothing is reported on the calling thread: the report waits for the executor
        assertTrue(errors.isEmpty())
        assertEquals(1, queued.size)
        // Running the one queued task delivers INVALID_AD_UNIT_ID. Afterwards the manager is not
        // loading and no ad has been handed to the listener.
        queued.removeAt(0).run()
        assertEquals(AdErrorCode.INVALID_AD_UNIT_ID, errors.single().code)
        assertFalse(manager.isLoading())
        assertTrue(loaded.isEmpty())
    }
}
