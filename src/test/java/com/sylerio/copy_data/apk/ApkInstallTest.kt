/*
 * Checks the two APK screens end to end: the list of received APKs with its install buttons, and
 * the recommended apps that are served as parameters, downloaded through DownloadManager and then
 * installed. Each test lays out fake external storage or a parameters server, opens the screen
 * through Robolectric and polls with waitFor, because the loading and download polling run off the
 * main thread and post their results back to it. Installs are checked through the intents the
 * activity starts, and the permission path through the dialog and the settings intent it opens.
 */
package com.sylerio.copy_data.apk

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.ads.init.AdsBootstrap
import app.model.AdParameter
import app.ui.binding.AppItemBinding
import app.ui.binding.ButtonImageBindingBase
import app.ui.startup.LoadParameterJob
import com.sylerio.copy_data.ui.App
import com.sylerio.copy_data.ui.activity.apk.ApkActivity
import com.sylerio.copy_data.ui.activity.recommend.RecommendApkActivity
import config.server.ParametersServer
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class ApkInstallTest {
    private val app = RuntimeEnvironment.getApplication()
    private val apkMime = "application/vnd.android.package-archive"

    /**
     * The lazy directory is made once per test class instance load and shared by all tests in it.
     */
    companion object {
        /** One external storage for every test here: FileProvider keeps the roots it read first. */
        private val storage by lazy { Files.createTempDirectory("storage") }
    }

    @Before
    fun emptyExternalStorage() {
        // Deleting and recreating the shared directory removes files an earlier test left, since
        // the same root is reused.
        storage.toFile().deleteRecursively()
        storage.toFile().mkdirs()
        ShadowEnvironment.setExternalStorageDirectory(storage)
        // as on a phone, Download/ lies under the external storage root that the FileProvider serves
        ShadowEnvironment.setExternalStoragePublicDirectory(storage)
    }

    @After
    fun resetParameters() {
        AdsBootstrap.params = AdParameter()
        System.clearProperty("copy_data.parameters.url")
    }

    /**
     * Checks the condition once, then retries every 20 ms for up to ten seconds, draining the main
     * looper between checks; if it is still false the assertion fails the test.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        var met = condition()
        while (!met && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            met = condition()
        }
        assertTrue(met)
    }

    /** Puts two received APKs where the receiver writes apps; the second one's app is installed. */
    private fun receivedApks(): File {
        // The folder sits under the public Download directory, which the setup pointed at the
        // storage root.
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Northwind/Apps")
        folder.mkdirs()
        val pm = shadowOf(app.packageManager)
        for ((file, pkg) in listOf("notes.apk" to "com.example.notes", "maps.apk" to "com.example.maps")) {
            // The bytes only need to exist; the package information the screen reads comes from
            // the archive info registered just below.
            val apk = File(folder, file).apply { writeBytes(byteArrayOf(0x50, 0x4b)) }
            pm.setPackageArchiveInfo(apk.absolutePath, PackageInfo().apply {
                packageName = pkg
                // The label is the file name without ".apk", which rowBinding later matches as
                // "notes" or "maps".
                applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = file.removeSuffix(".apk") }
            })
        }
        // Only maps is installed, so the list should show maps installed and notes not.
        pm.installPackage(PackageInfo().apply { packageName = "com.example.maps"; applicationInfo = ApplicationInfo().apply { packageName = "com.example.maps" } })
        return folder
    }

    private fun openApkScreen(): Pair<ApkActivity, RecyclerView> {
        val activity = Robolectric.buildActivity(ApkActivity::class.java).setup().get()
        // The progress bar being GONE is taken as the sign that the list has loaded.
        waitFor { activity.binding.progressBar.visibility == View.GONE }
        return activity to activity.binding.recyclerView
    }

    /**
     * Every position must already have a laid-out view holder, or the !! throws; first throws if
     * no row has the given label.
     */
    private fun rowBinding(recycler: RecyclerView, label: String): AppItemBinding =
        (0 until recycler.adapter!!.itemCount).map { DataBindingUtil.getBinding<AppItemBinding>(recycler.findViewHolderForAdapterPosition(it)!!.itemView)!! }
            .first { it.item!!.name == label }

    @Test
    fun receivedApksAreListedAndOneNotInstalledStartsTheInstaller() {
        receivedApks()
        // With installs from this app allowed, the install button should go straight to the
        // installer.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        val (activity, recycler) = openApkScreen()
        assertEquals(2, recycler.adapter!!.itemCount)
        assertTrue(rowBinding(recycler, "maps").item!!.installed)
        val notes = rowBinding(recycler, "notes")
        assertEquals(false, notes.item!!.installed)

        notes.installButton.performClick()
        val install = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals(apkMime, install.type)
        assertEquals("com.sylerio.copy_data.apkProvider", install.data!!.authority)
        assertTrue(install.data!!.path!!.endsWith("/Download/Northwind/Apps/notes.apk"))
        // The read-URI grant lets the installer open the file behind the content URI.
        assertTrue(install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)

        // back: with the recommend setting on (its default) the recommended apps come next
        activity.binding.actionButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(RecommendApkActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutLeaveToInstallTheDialogComesFirst() {
        receivedApks()
        // With installs from this app refused, the screen must ask before starting anything.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(false)
        val (activity, recycler) = openApkScreen()

        rowBinding(recycler, "notes").installButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // No activity has started yet: the dialog comes before the installer.
        assertNull(shadowOf(activity).nextStartedActivity)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val settings = shadowOf(activity).nextStartedActivity
        // The positive button leads to the per-app unknown-sources setting for this package.
        assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", settings.action)
        assertEquals("package:com.sylerio.copy_data", settings.dataString)
    }

    /** Serves two recommended apps, Notes and Maps, and opens their screen once the first row shows. */
    private fun openRecommendedApps(): Pair<RecommendApkActivity, RecyclerView> {
        // The served JSON lists two apps with empty icon URLs and download URLs that the test
        // never fetches itself.
        val json = File.createTempFile("parameters", ".json").apply {
            writeText("""{"p4": [{"appDisplayName": "Notes", "appDefaultName": "notes", "iconUrl": "", "url": "https://apps.example/notes.apk"},
                                 {"appDisplayName": "Maps", "appDefaultName": "maps", "iconUrl": "", "url": "https://apps.example/maps.apk"}]}""")
        }
        // use closes the server after the block, so the load must have finished by then;
        // runBlocking waits for it.
        ParametersServer(json).use { server ->
            System.setProperty("copy_data.parameters.url", server.url)
            runBlocking { LoadParameterJob(app as App)() }
        }
        val activity = Robolectric.buildActivity(RecommendApkActivity::class.java).setup().get()
        val recycler = activity.binding.recyclerView
        // Both rows must be bound and the first view holder laid out before its button can be
        // clicked.
        waitFor { recycler.adapter!!.itemCount == 2 && recycler.findViewHolderForAdapterPosition(0) != null }
        return activity to recycler
    }

    @Test
    fun servedRecommendedAppsAreListedAndACompletedDownloadStartsTheInstaller() {
        val (activity, recycler) = openRecommendedApps()
        assertEquals(listOf("Notes", "Maps"), activity.viewModel.apkList.value!!.map { it.appDisplayName })

        // Clicking the first row's action button starts the Notes download.
        DataBindingUtil.getBinding<ButtonImageBindingBase>(recycler.findViewHolderForAdapterPosition(0)!!.itemView)!!.actionButton.performClick()
        val downloads = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // downloadId is treated as -1 until the download has been enqueued.
        waitFor { activity.viewModel.downloadId != -1L }
        val request = shadowOf(downloads.getRequest(activity.viewModel.downloadId))
        assertEquals("https://apps.example/notes.apk", request.uri.toString())
        // the DownloadManager finishes: the file is there and the row is complete
        File(request.destination.path!!).writeBytes(byteArrayOf(0x50, 0x4b))
        request.totalSize = 2
        request.bytesSoFar = 2
        request.status = DownloadManager.STATUS_SUCCESSFUL

        var install: Intent? = null
        // nextStartedActivity removes the intent from the queue, so it is kept in install while
        // checking.
        waitFor { shadowOf(activity).nextStartedActivity?.also { install = it } != null }
        assertEquals(Intent.ACTION_VIEW, install!!.action)
        assertEquals(apkMime, install!!.type)
        assertEquals("com.sylerio.copy_data.apkProvider", install!!.data!!.authority)
        // The downloaded file is named after the display name, Notes.
        assertTrue(install!!.data!!.path!!.endsWith("/Notes.apk"))
        assertEquals(100, activity.viewModel.apkList.value!![0].progress)
    }

    @Test
    fun aRowThatShowedAnInstalledAppCanInstallTheNextOne() {
        val (activity, recycler) = openRecommendedApps()
        val row = recycler.findViewHolderForAdapterPosition(0)!!
        val button = DataBindingUtil.getBinding<ButtonImageBindingBase>(row.itemView)!!.actionButton
        // Notes is installed by now
        activity.viewModel.apkList.value!![0].installed = true
        recycler.adapter!!.onBindViewHolder(row, 0)
        assertFalse(button.isEnabled)
        // the row is reused for Maps, which is not installed
        recycler.adapter!!.onBindViewHolder(row, 1)
        assertTrue(button.isEnabled)
    }

    @Test
    fun aDownloadRemovedFromTheNotificationEndsItsPollingQuietly() {
        val (activity, recycler) = openRecommendedApps()
        DataBindingUtil.getBinding<ButtonImageBindingBase>(recycler.findViewHolderForAdapterPosition(0)!!.itemView)!!.actionButton.performClick()
        waitFor { activity.viewModel.downloadId != -1L }
        // single() takes the one child of the view model's job, the polling coroutine, and throws
        // if there is not exactly one.
        val polling = activity.viewModel.viewModelScope.coroutineContext.job.children.single()
        (app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).remove(activity.viewModel.downloadId)
        waitFor { polling.isCompleted }
        // The poll must end normally, not by cancellation, and start no installer.
        assertFalse(polling.isCancelled)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
