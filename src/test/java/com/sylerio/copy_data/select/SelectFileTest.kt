/*
 * Tests SelectFileActivity against MediaRows, which answers MediaStore queries from a static map,
 * and against apps installed in the shadow PackageManager with APK files of known size. Each test
 * starts the activity and waits for the first page's list to fill. It then switches ViewPager2
 * pages, taps rows, and checks the counts and per-page byte sums in the view model and the sets in
 * SelectConstants. Media sizes are 1000 to 32 000 in doublings and the APKs are 100 and 200 bytes,
 * so every sum shows which items it counted.
 */
package com.sylerio.copy_data.select

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import app.music.select.SelectConstants
import com.sylerio.copy_data.R
import com.sylerio.copy_data.ui.activity.hotspot.HotspotActivity
import com.sylerio.copy_data.ui.activity.select.SelectFileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.Calendar

/** Stands in for the MediaStore provider (authority "media"): serves the rows a test puts per collection. */
class MediaRows : ContentProvider() {
    /**
     * The rows live in a companion object and are keyed by collection Uri, so every provider
     * instance serves the same rows. setUp rewrites all three collections before each test.
     */
    companion object {
        val rows = HashMap<Uri, List<Map<String, Any>>>()
    }

    override fun onCreate() = true
    /**
     * Lays out each stored row in the projection's column order; a column the map lacks becomes a
     * null cell. Selection, arguments and sort order are ignored, so rows come back in list order,
     * and an unknown Uri gives an empty cursor.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
        MatrixCursor(projection).apply { rows[uri].orEmpty().forEach { row -> addRow(projection!!.map { row[it] }) } }
    /**
     * Writes are not served: they return null or 0 rows.
     */
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class SelectFileTest {

    @get:Rule
    val tmp = TemporaryFolder()

    private val app = RuntimeEnvironment.getApplication()
    /**
     * One day in milliseconds.
     */
    private val day = 24 * 3600 * 1000L
    /**
     * Noon today keeps now - 1000 on the same day and puts now - day on the previous one. A time
     * near midnight could otherwise split the two newest photos across days.
     */
    private val now = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 12) }.timeInMillis

    @Before
    fun setUp() {
        // Replaces the media provider for this test's content resolver.
        Robolectric.setupContentProvider(MediaRows::class.java, "media")
        // Photos newest first, as the loader asks: two taken today at noon, one the day before.
        MediaRows.rows[MediaStore.Images.Media.EXTERNAL_CONTENT_URI] = listOf(
            mapOf("_id" to 11L, "_size" to 1000L, "datetaken" to now),
            mapOf("_id" to 12L, "_size" to 2000L, "datetaken" to now - 1000),
            mapOf("_id" to 13L, "_size" to 4000L, "datetaken" to now - day),
        )
        // 83 000 ms, which the video page shows as 01:23.
        MediaRows.rows[MediaStore.Video.Media.EXTERNAL_CONTENT_URI] = listOf(
            mapOf("_id" to 21L, "_size" to 8000L, "duration" to 83_000L),
        )
        MediaRows.rows[MediaStore.Audio.Media.EXTERNAL_CONTENT_URI] = listOf(
            mapOf("_id" to 31L, "_display_name" to "a.mp3", "_size" to 16_000L),
            mapOf("_id" to 32L, "_display_name" to "b.mp3", "_size" to 32_000L),
        )
        // Each app's size is its APK file's length, as the byte sums in the tests show: 100 for
        // alpha and 200 for beta.
        installApp("com.example.alpha", "Alpha", 100)
        installApp("com.example.beta", "Beta", 200)
    }

    private fun installApp(name: String, label: String, bytes: Int) {
        val apk = tmp.newFile("$name.apk").apply { writeBytes(ByteArray(bytes)) }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = name
            applicationInfo = ApplicationInfo().apply {
                packageName = name
                nonLocalizedLabel = label
                sourceDir = apk.path
            }
        })
    }

    /**
     * Up to 300 rounds, each advancing looper time 20 ms and sleeping 10 ms, so about 9 s of wall
     * time. It returns as soon as done holds and throws on timeout.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    private fun start(): SelectFileActivity {
        val activity = Robolectric.buildActivity(SelectFileActivity::class.java).setup().get()
        // Lists fill asynchronously, so the activity is handed back only once the first page shows
        // items.
        idleUntil { (recycler(activity).adapter?.itemCount ?: 0) > 0 }
        return activity
    }

    private fun showPage(activity: SelectFileActivity, page: Int): RecyclerView {
        // Passing false switches pages without animation, so the new page exists as soon as the
        // looper runs.
        activity.findViewById<ViewPager2>(R.id.viewpager).setCurrentItem(page, false)
        idleUntil { (recycler(activity).adapter?.itemCount ?: 0) > 0 }
        return recycler(activity)
    }

    /** The list of the page on screen. */
    private fun recycler(activity: SelectFileActivity): RecyclerView {
        val pager = activity.findViewById<ViewPager2>(R.id.viewpager)
        // ViewPager2's fragment adapter tags each page fragment "f" plus its item id, which here
        // is the page position.
        val page = activity.supportFragmentManager.findFragmentByTag("f${pager.currentItem}")
        // Returns an empty list instead of null before the page exists, so pollers just see 0
        // items.
        return page?.view?.findViewById(R.id.recycler) ?: RecyclerView(activity)
    }

    private fun tap(recycler: RecyclerView, position: Int) {
        // Rows off screen have no view holder, so the row is scrolled into view and laid out
        // first.
        recycler.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        val row = recycler.findViewHolderForAdapterPosition(position)!!.itemView
        (row.findViewById<Button>(R.id.btn) ?: row).performClick()
        // Runs the click's posted updates before the caller reads counts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun text(activity: SelectFileActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun pagesListPhotosByDayVideosAppsAndMusic() {
        val activity = start()
        val tabs = activity.findViewById<TabLayout>(R.id.tabs)
        assertEquals(listOf("Photos", "Videos", "Apps", "Music"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        // Two days: a header, two photos, a header, one photo.
        val photos = recycler(activity)
        // Five rows: a header, photos 11 and 12, a header, photo 13.
        assertEquals(5, photos.adapter!!.itemCount)
        // groupIndexMap is keyed by header positions: 0 for today and 3 for the day before.
        assertEquals(listOf(0, 3), activity.viewModel.groupIndexMap.keys.sorted())
        // A day header selects its day.
        tap(photos, 0)
        // Tapping header 0 selects both photos of today: count 2, bytes 1000 + 2000 = 3000.
        assertEquals("2 ", text(activity, R.id.tv_count))
        assertEquals(3000L, activity.viewModel.bytesPerPage[0])

        val videos = showPage(activity, 1)
        assertEquals("01:23", videos.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_duration).text.toString())

        showPage(activity, 2)
        // Other installed packages may also appear, so only the two test apps are compared, in
        // list order.
        assertEquals(listOf("com.example.alpha", "com.example.beta"),
            activity.viewModel.installedApps.value!!.map { it.appId }.filter { it.startsWith("com.example") })

        val music = showPage(activity, 3)
        assertEquals("a.mp3", music.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<Button>(R.id.btn).text.toString())
    }

    @Test
    fun twoPhotosAndOneAppCountThreeAndTheirSize() {
        val activity = start()
        val photos = recycler(activity)
        // Positions 1 and 2 are photos 11 and 12, which are rows rather than headers.
        tap(photos, 1)
        tap(photos, 2)
        assertEquals("2 ", text(activity, R.id.tv_count))

        val apps = showPage(activity, 2)
        val alpha = activity.viewModel.installedApps.value!!.indexOfFirst { it.appId == "com.example.alpha" }
        tap(apps, alpha)

        // The count label shows only the current page, so it reads 1 on the apps page. The send
        // button totals all pages: 2 photos plus 1 app makes (3).
        assertEquals("1 ", text(activity, R.id.tv_count))
        assertTrue(activity.binding.sendButton.isEnabled)
        assertTrue(activity.binding.sendButton.text.endsWith("(3)"))
        // 1000 + 2000 + 100 = 3100 across all pages.
        assertEquals(1000L + 2000L + 100L, activity.viewModel.bytesPerPage.values.sum())
    }

    @Test
    fun selectAllOnPhotosCountsEveryPhotoThenClearsThem() {
        val activity = start()
        // Select all on the photos page takes all three photos: pageCount 3 and bytes 1000 + 2000
        // + 4000 = 7000.
        activity.binding.chipButton.performClick()
        idleUntil { activity.viewModel.pageCount.value == 3 }
        assertEquals(7000L, activity.viewModel.bytesPerPage[0])
        assertEquals(activity.getString(R.string.unselect_all), activity.binding.chipButton.text.toString())

        // The click job holds for 500 ms before the next tap is taken.
        idleUntil { activity.clickJob!!.isCompleted }
        // The second tap unselects everything, and with nothing selected send is disabled.
        activity.binding.chipButton.performClick()
        idleUntil { activity.viewModel.pageCount.value == 0 }
        assertEquals(0L, activity.viewModel.bytesPerPage[0])
        assertTrue(!activity.binding.sendButton.isEnabled)
    }

    @Test
    fun sendHandsEachKindToHotspot() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val activity = start()
        // Position 4 is photo 13 from the day before.
        tap(recycler(activity), 4)
        tap(showPage(activity, 1), 0)
        val apps = showPage(activity, 2)
        tap(apps, activity.viewModel.installedApps.value!!.indexOfFirst { it.appId == "com.example.beta" })
        // Music position 1 is b.mp3, id 32.
        tap(showPage(activity, 3), 1)

        activity.binding.sendButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Send starts HotspotActivity after filling SelectConstants with one id set per kind.
        assertEquals(HotspotActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(setOf(13L), SelectConstants.selectedPhotoIds)
        assertEquals(setOf(21L), SelectConstants.selectedVideoIds)
        assertEquals(setOf("com.example.beta"), SelectConstants.selectedAppPackages)
        assertEquals(setOf(32L), SelectConstants.selectedMusicIds)
        // 4000 + 8000 + 200 + 32 000 = 44 200 bytes for 4 items.
        assertEquals(4000L + 8000L + 200L + 32_000L, SelectConstants.selectedBytes)
        assertEquals(4, SelectConstants.selectedCount)
    }

    @Test
    fun sendWithoutLocationAsksAndGoesOnOnceGranted() {
        // Without location permission, send explains in a dialog instead of starting the hotspot.
        val activity = start()
        tap(recycler(activity), 1)
        activity.binding.sendButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(activity).nextStartedActivity)

        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Robolectric records the permission request that the positive button makes, and the test
        // checks it asks only for fine location.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), request.requestedPermissions.toList())

        // The permission is granted before the result is delivered, so any check the activity
        // makes then sees it.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Robolectric does not answer permission requests, so the grant result is delivered by
        // hand.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(HotspotActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Only photo 11 is sent, the row tapped before the detour.
        assertEquals(setOf(11L), SelectConstants.selectedPhotoIds)
    }
}
