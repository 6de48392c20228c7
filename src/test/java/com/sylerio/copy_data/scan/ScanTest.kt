/*
 * Drives the receiving side of a transfer end to end under Robolectric. Each test builds
 * ScanActvity, either directly or from MainActivity's receive button, and hands it QR frames
 * through the preview. The test then plays the platform's part: it answers the network requests
 * that ConnectionManager's connector files on ConnectivityManager, and it broadcasts Wi-Fi state
 * changes. The full-transfer test also runs a sender PeerAdapter on port 47058 that serves one
 * photo from FakeMediaStore, so the received bytes can be compared with the source.
 * ConnectionManager and SelectConstants outlive a single test, so join requests are checked
 * against a snapshot taken before acting rather than against an empty set.
 */
package com.sylerio.copy_data.scan

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.DhcpInfo
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.camera.view.PreviewView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import app.dialog.ToastDialog
import app.dialog.sheet.TransferResultDialog
import app.music.select.SelectConstants
import app.transfer.peer.PeerAdapter
import app.transfer.peer.TransferEventHandler
import app.transfer.peer.TransferListeners
import app.transfer.peer.TransferSession
import app.transfer.peer.transferStart
import app.ui.binding.RenameDialogBaseBinding
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.sylerio.copy_data.R
import com.sylerio.copy_data.transfer.FakeMediaStore
import com.sylerio.copy_data.ui.activity.main.MainActivity
import com.sylerio.copy_data.ui.activity.scan.ScanActvity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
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
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowScanResult
import org.robolectric.shadows.ShadowWifiInfo
import wifi.hotspot.ConnectCallback
import wifi.hotspot.ConnectionManager
import java.io.File
import java.time.Duration
import kotlin.concurrent.thread
import kotlin.random.Random

/**
 * The receiving phone: scan the sender's QR code, join its Wi-Fi, connect to the sender (on
 * 127.0.0.1: the hotspot's DHCP server address given by the Wi-Fi stand-in) and take the files.
 */
@RunWith(RobolectricTestRunner::class)
class ScanTest {
    /**
     * A fresh folder per test gives FakeMediaStore an empty root, and JUnit deletes it afterwards.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * These are getters, not stored values, so each access reads the current test's Application
     * and main looper.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Before
    fun setUp() {
        // Registers androidx startup's provider under the app's authority so the app's startup
        // initializers run before each test.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.sylerio.copy_data.androidx-startup")
    }

    /** The camera stand-in hands a frame showing [text]'s QR code to the preview. */
    private fun showQr(scan: ScanActvity, text: String) {
        // Encodes the text as a 300 by 300 module matrix.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)
        // Flattens the matrix row by row into one grayscale byte per pixel. Index it maps to
        // column it % 300 and row it / 300, so byte 301 is column 1 of row 1. Dark modules become
        // 0 and light ones -1, which is 255 read unsigned, giving black on white.
        val frame = ByteArray(300 * 300) { if (matrix.get(it % 300, it / 300)) 0 else -1 }
        // Delivers the frame as the camera would. idle then runs whatever the scan screen posts in
        // response before the caller checks its state.
        scan.findViewById<PreviewView>(R.id.preview).onFrame(frame, 300, 300)
        looper.idle()
    }

    /** Wi-Fi join requests on the connector's ConnectivityManager. */
    private fun joinRequests() =
        shadowOf(ConnectionManager.getInstance(app).context.getSystemService(ConnectivityManager::class.java)).networkCallbacks.toSet()

    /**
     * Polls for up to 20 s of wall time. Each round advances the paused main looper's clock by 50
     * ms so delayed posts fire, and sleeps 20 ms of real time so the sender thread and socket work
     * can progress.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            looper.idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        // Asserts at the end so a timeout fails the test instead of returning quietly.
        assertTrue(done())
    }

    /** The radio joins [ssid]; its DHCP server (the sender) is this machine. */
    private fun wifiJoined(scan: ScanActvity, ssid: String) {
        // the WifiManager of the view model's Application (AndroidViewModelFactory keeps the first test's)
        val wifi = scan.viewModel.getApplication<Application>().getSystemService(WifiManager::class.java)
        // Connection info and DHCP info are set before the broadcast, so whatever reacts to it
        // reads the joined SSID and the server address.
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID(ssid) })
        shadowOf(wifi).setDhcpInfo(DhcpInfo().apply { serverAddress = 0x0100007F })
        // A CONNECTED Wi-Fi NetworkInfo in NETWORK_STATE_CHANGED is what prompts the scan screen
        // to start connecting to the sender; the dropped-Wi-Fi test shows a new connectJob after
        // each one.
        app.sendBroadcast(Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)))
    }

    @Test
    fun scannedHotspotIsJoinedAndItsFilesAreReceived() {
        // The old phone: one photo selected, listening on the transfer port.
        FakeMediaStore.reset(tmp.newFolder("media"))
        // MediaStore URIs the sender queries resolve to files under the temp folder.
        Robolectric.setupContentProvider(FakeMediaStore::class.java, "media")
        // The seeded generator yields the same 6000 bytes on every run, so the received file can
        // be compared byte for byte.
        val photo = Random(5).nextBytes(6000)
        FakeMediaStore.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1, "one.jpg", "image/jpeg", photo)
        // The sender reads what to send from SelectConstants. Every set is assigned because an
        // earlier test in the same JVM may have left other ids there; selectedBytes matches the
        // one photo's size.
        SelectConstants.selectedPhotoIds = setOf(1L)
        SelectConstants.selectedVideoIds = emptySet()
        SelectConstants.selectedMusicIds = emptySet()
        SelectConstants.selectedAppPackages = emptySet()
        SelectConstants.selectedBytes = photo.size.toLong()
        // SupervisorJob keeps one failed child coroutine from cancelling the sender's other work.
        val sender = PeerAdapter(app, TransferSession(), CoroutineScope(SupervisorJob()))
        // The sender is set up on its own thread, away from the main looper that the test idles.
        thread {
            // The receiver connects to port 47058. The dropped-Wi-Fi test ends its own connection
            // attempts so they never reach a listener opened here.
            sender.peer.listen(47058)
            // The response handler is installed before the ack loop and the transfer start, so no
            // peer event arrives without it.
            sender.peer.peerCallback = TransferListeners().apply { onResponse = TransferEventHandler(sender) }
            // The adapter closes itself once the transfer finishes, so nothing of it stays open
            // into later tests.
            sender.onFinished = { sender.close() }
            sender.startAckLoop()
            sender.scope.launch(Dispatchers.IO) { sender.transferStart() }
        }

        // Both permissions are granted up front so no prompt stands between the receive button and
        // the scan screen.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.btn_receive).performClick()
        looper.idleFor(Duration.ofMillis(100))
        // Robolectric records the started-for-result intent but launches nothing, so the scan
        // activity is built from that intent by hand.
        val started = shadowOf(main).nextStartedActivityForResult.intent
        val scan = Robolectric.buildActivity(ScanActvity::class.java, started).setup().get()

        // Requests left by earlier tests stay registered on the shared ConnectivityManager; only
        // the difference from this snapshot is new.
        val before = joinRequests()
        // The text is split at @: the part before it becomes the SSID that the assertion below
        // checks.
        showQr(scan, "AndroidShare_7421@x9y8z7w6")
        (joinRequests() - before).single().onAvailable(ShadowNetwork.newInstance(7))
        // onAvailable on that single new request completes the join, and the connector then
        // reports the scanned name.
        assertEquals("AndroidShare_7421", ConnectionManager.getInstance(app).connector.ssid)

        wifiJoined(scan, "AndroidShare_7421")
        // The scan screen finishes itself, returning RESULT_OK with the isScan extra, once it has
        // connected to the sender.
        idleUntil { scan.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(scan).resultCode)
        val result = shadowOf(scan).resultIntent
        assertTrue(result.getBooleanExtra("isScan", false))

        // Feeds the scan result back to MainActivity by hand. The transfer then runs, and its
        // result dialog marks the end.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, result)
        idleUntil { main.supportFragmentManager.fragments.any { it is TransferResultDialog } }
        // The received photo lands under the picture folder of the media root with exactly the
        // sent bytes.
        assertArrayEquals(photo, File(FakeMediaStore.root, "Download/Northwind/Picture/one.jpg").readBytes())
    }

    /**
     * Neither text is accepted: the first has the name@password shape but a name the scanner turns
     * down, and the second has no @ at all.
     */
    @Test
    fun otherCodesAreRefusedAndScanningGoesOn() {
        val scan = Robolectric.buildActivity(ScanActvity::class.java).setup().get()
        val before = joinRequests()
        for (text in listOf("HomeWifi@12345678", "CopyData")) {
            showQr(scan, text)
            // After a refused code scanning is paused and a ToastDialog shows. 1600 ms later
            // scanning is running again, and the loop repeats this for both texts.
            assertFalse(scan.scanHost!!.isBusy)
            assertTrue(scan.supportFragmentManager.fragments.any { it is ToastDialog })
            looper.idleFor(Duration.ofMillis(1600))
            assertTrue(scan.scanHost!!.isBusy)
        }
        // A refused code files no join request and stores no credentials.
        assertEquals(before, joinRequests())
        assertNull(scan.viewModel.credentials)
    }

    /**
     * Covers both paths of the connector: a pending request withdrawn by disconnect, and a granted
     * one reported through the callback.
     */
    @Test
    fun joinIsReportedAndAPendingRequestIsWithdrawn() {
        val manager = ConnectionManager.getInstance(app)
        val connector = manager.connector
        val before = joinRequests()
        // The first connect files a request, and the disconnect that follows must unregister it,
        // leaving the set as before.
        connector.connect(manager.context, "CopyData", "12345678", null, ConnectCallback())
        connector.disconnect(manager.context)
        assertEquals(before, joinRequests())

        var joined: Boolean? = null
        val report = ConnectCallback().apply { onResult = { joined = it } }
        // Two identical connects must still leave exactly one new request, because single below
        // fails on two.
        repeat(2) { connector.connect(manager.context, "CopyData", "12345678", null, report) }
        (joinRequests() - before).single().onAvailable(ShadowNetwork.newInstance(9))
        // The callback receives true once the platform reports the network available.
        assertEquals(true, joined)
        // Disconnecting here keeps the shared connector's request from lingering into later tests.
        connector.disconnect(manager.context)
    }

    /**
     * A Wi-Fi drop followed by a rejoin must replace the connection attempt rather than reuse the
     * first one.
     */
    @Test
    fun droppedWifiIsConnectedAgainWhenItReturns() {
        val scan = Robolectric.buildActivity(ScanActvity::class.java).setup().get()
        showQr(scan, "CopyData@12345678")
        wifiJoined(scan, "CopyData")
        looper.idle()
        // This is the connect job started by the first join; the rejoin below must produce a
        // different one.
        val first = scan.viewModel.connectJob!!
        // A DISCONNECTED Wi-Fi broadcast between the two joins.
        app.sendBroadcast(Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED)))
        looper.idle()
        wifiJoined(scan, "CopyData")
        looper.idle()
        assertNotSame(first, scan.viewModel.connectJob)
        // Nothing listens here; the attempts end before another test's sender takes the port.
        runBlocking { first.join(); scan.viewModel.connectJob!!.cancelAndJoin() }
    }

    /**
     * When the platform reports the join unavailable, the scan screen stays open and scans again.
     */
    @Test
    fun refusedJoinShowsFailureAndScansAgain() {
        val scan = Robolectric.buildActivity(ScanActvity::class.java).setup().get()
        val before = joinRequests()
        showQr(scan, "CopyData@12345678")
        // Exactly one join request is filed for the scanned code.
        val request = (joinRequests() - before).single()
        // The user declines the system's join prompt; the platform reports it on its own thread.
        thread { request.onUnavailable() }.join()
        // After a second of looper time scanning must be running again and the activity must not
        // be finishing.
        looper.idleFor(Duration.ofMillis(1000))
        assertTrue(scan.scanHost!!.isBusy)
        assertFalse(scan.isFinishing)
    }

    /**
     * The Wi-Fi list path: pick a network, type its password, then join.
     */
    @Test
    fun wifiPickedFromTheListIsJoinedWithItsPassword() {
        // The Wi-Fi list needs fine location granted and location turned on.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        val scan = Robolectric.buildActivity(ScanActvity::class.java).setup().get()
        // The action button opens the Wi-Fi list.
        scan.binding.actionButton.performClick()
        looper.idle()
        // One WPA2 network is fed in as the only scan result.
        shadowOf(app.getSystemService(WifiManager::class.java)).setScanResults(listOf(ShadowScanResult.newInstance("AndroidShare_5150", "02:00:00:00:00:01", "[WPA2-PSK-CCMP][ESS]", -40, 2437)))
        // EXTRA_RESULTS_UPDATED true marks the results as fresh, which the list then shows.
        app.sendBroadcast(Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION).putExtra(WifiManager.EXTRA_RESULTS_UPDATED, true))
        looper.idleFor(Duration.ofMillis(100))
        val list = scan.scanList!!.requireView().findViewById<RecyclerView>(R.id.recycler)
        // The row's Wi-Fi button opens the password dialog.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_wifi).performClick()
        looper.idleFor(Duration.ofMillis(100))

        val password = DataBindingUtil.findBinding<RenameDialogBaseBinding>(scan.connectDialog!!.requireView())!!
        // Seven characters leave confirm disabled and eight enable it, so eight is the shortest
        // password accepted.
        password.editPassword.setText("1234567")
        looper.idleFor(Duration.ofMillis(100))
        assertFalse(password.btnConfirm.isEnabled)
        password.editPassword.setText("12345678")
        looper.idleFor(Duration.ofMillis(100))
        assertTrue(password.btnConfirm.isEnabled)
        val before = joinRequests()
        password.btnConfirm.performClick()
        looper.idle()
        (joinRequests() - before).single().onAvailable(ShadowNetwork.newInstance(8))
        // Confirming files a join request for the picked SSID; granting it makes the connector
        // report that name.
        assertEquals("AndroidShare_5150", ConnectionManager.getInstance(app).connector.ssid)
    }
}
