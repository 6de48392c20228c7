/*
 * Drives the sending side of a transfer with a fake Wi-Fi service, a fake media store in a
 * temporary folder and a real socket. openHotspot builds the activity, then runs the service it
 * asked for with the recorded intent, and waits until the QR bitmap exists; connectReceiver then
 * builds a second PeerAdapter that dials the sender's server port and runs the receiving work. The
 * tests poll with idleUntil because sending and receiving run on background threads while the
 * dialogs change on the main looper.
 */
package com.sylerio.copy_data.hotspot

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.wifi.WifiManager
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import app.dialog.TransferDialog
import app.dialog.sheet.TransferResultDialog
import app.music.select.SelectConstants
import app.transfer.peer.ChunkWriteAction
import app.transfer.peer.BadPacketHandler
import app.transfer.peer.MediaReceiveAction
import app.transfer.peer.MetaHandler
import app.transfer.peer.PeerAdapter
import app.transfer.peer.TransferListeners
import app.transfer.peer.TransferSession
import app.transfer.peer.receiverWork
import app.ui.binding.DetailBinding
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.sylerio.copy_data.R
import com.sylerio.copy_data.service.HotspotService
import com.sylerio.copy_data.transfer.FakeMediaStore
import com.sylerio.copy_data.ui.activity.hotspot.HotspotActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import wifi.hotspot.ConnectionManager
import wifi.hotspot.HotspotCallback
import wifi.hotspot.LegacyHotspotController
import wifi.radio.StandInWifiService
import java.io.File
import java.net.Socket
import java.time.Duration
import kotlin.random.Random

/** The sending phone: HotspotActivity opens the hotspot, shows its QR code and sends the selection to a receiver on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HotspotTest {
    /**
     * Root of the fake media store; received files are read back from under it.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Backs the WifiManager installed in setUp; its hotspot field shows whether a hotspot is open.
     */
    private val radio = StandInWifiService()
    /**
     * Seeded generators give the same 20000 and 9000 bytes on every run, so received files can be
     * compared byte for byte.
     */
    private val photo = Random(1).nextBytes(20000)
    private val song = Random(2).nextBytes(9000)
    private lateinit var screen: ActivityController<HotspotActivity>
    /**
     * Nulled after an explicit destroy so tearDown does not destroy it twice.
     */
    private var service: ServiceController<HotspotService>? = null

    @Before
    fun setUp() {
        // The manager keeps the first context it gets; each test has a new application.
        ConnectionManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // Replaces the system Wi-Fi service so every WifiManager call from the app reaches radio.
        shadowOf(app).setSystemService(Context.WIFI_SERVICE, WifiManager(app, radio, app.mainLooper))
        FakeMediaStore.reset(tmp.root)
        // Registers the fake provider under the media authority so MediaStore URIs resolve to it.
        Robolectric.setupContentProvider(FakeMediaStore::class.java, "media")
        FakeMediaStore.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1, "one.jpg", "image/jpeg", photo)
        FakeMediaStore.add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 3, "song.mp3", "audio/mpeg", song)
        // The selected ids match the rows added above; the count is 2 and the bytes 20000 + 9000 =
        // 29000.
        SelectConstants.selectedPhotoIds = setOf(1L)
        SelectConstants.selectedVideoIds = emptySet()
        SelectConstants.selectedMusicIds = setOf(3L)
        SelectConstants.selectedAppPackages = emptySet()
        SelectConstants.selectedCount = 2
        SelectConstants.selectedBytes = (photo.size + song.size).toLong()
    }

    @After
    fun tearDown() {
        // Destroys the screen only if a test built it and did not already destroy it.
        if (::screen.isInitialized && !screen.get().isDestroyed) screen.destroy()
        service?.destroy()
    }

    /**
     * Up to 500 rounds of 20 ms looper time plus a 10 ms sleep, then an AssertionError.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /** Starts the screen, then runs the service it starts, as the system would. */
    private fun openHotspot(): HotspotActivity {
        screen = Robolectric.buildActivity(HotspotActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val start = shadowOf(app).nextStartedService
        assertEquals("copyData.op.openAp", start.action)
        // Robolectric only records a started service, so the test creates it from that intent and
        // delivers the start command itself.
        service = Robolectric.buildService(HotspotService::class.java, start).create().startCommand(0, 1)
        idleUntil { screen.get().viewModel.qrCodeBitmap.value != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return screen.get()
    }

    /** The new phone's side, wired as MainScanResultCallback wires it, once the sender listens. */
    private fun connectReceiver(activity: HotspotActivity): PeerAdapter {
        val peer = activity.viewModel.peerAdapter.peer
        // Waits without a time limit until the sender's server socket exists, since its port is
        // needed to connect.
        while (peer.server == null) Thread.sleep(10)
        val receiver = PeerAdapter(app, TransferSession(), CoroutineScope(SupervisorJob()))
        // Connects the receiver to the sender's listening port on the loopback address.
        receiver.connect(Socket(), "127.0.0.1", peer.server!!.localPort)
        receiver.peer.peerCallback = TransferListeners().apply {
            onBadPacket = BadPacketHandler(receiver)
            onPacket = MetaHandler(receiver)
            onRawHeader = MediaReceiveAction(receiver)
            onRawChunk = ChunkWriteAction(receiver)
        }
        // The receiving loop runs on the IO dispatcher in the receiver's own scope, which close
        // ends.
        receiver.scope.launch(Dispatchers.IO) { receiver.receiverWork() }
        return receiver
    }

    /**
     * Collects the text of every TextView in the tree, depth first.
     */
    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    /**
     * Null until the result dialog fragment exists and has created its view.
     */
    private fun resultDialog(activity: HotspotActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<TransferResultDialog>().firstOrNull()?.view

    @Test
    fun showsHotspotCredentialsAndTheirQrCode() {
        val activity = openHotspot()
        val hotspot = radio.hotspot!!

        val binding = DataBindingUtil.findBinding<DetailBinding>(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        assertTrue(texts(binding.root).containsAll(listOf(hotspot.ssid, hotspot.passphrase)))
        val qr = (binding.qrCodeImage.drawable as BitmapDrawable).bitmap
        // Reads the bitmap's pixels so ZXing can decode the QR code shown on screen.
        val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        val text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels)))).text
        // The QR text is the SSID and passphrase joined by "@".
        assertEquals("${hotspot.ssid}@${hotspot.passphrase}", text)
        assertNull(activity.toastDialog)
    }

    @Test
    fun receiverGetsTheSelectionAndTheResultShowsItsCount() {
        val activity = openHotspot()
        val receiver = connectReceiver(activity)
        idleUntil { resultDialog(activity) != null }
        // The receiver is closed only after the result shows, so both files are complete.
        receiver.close()

        assertArrayEquals(photo, File(tmp.root, "Download/Northwind/Picture/one.jpg").readBytes())
        assertArrayEquals(song, File(tmp.root, "Download/Northwind/Music/song.mp3").readBytes())
        val count = resultDialog(activity)!!.findViewById<TextView>(R.id.tv_transferred_count).text.toString()
        // The count shown is 2, the selectedCount set in setUp.
        assertEquals(activity.getString(R.string.transferred_count, 2), count)
    }

    @Test
    fun cancelAsksThenStopsTheTransferAndClosesTheHotspot() {
        val activity = openHotspot()
        val peer = activity.viewModel.peerAdapter.peer
        while (peer.server == null) Thread.sleep(10)
        // A receiver that never answers, so the send cannot finish on its own.
        val silent = Socket("127.0.0.1", peer.server!!.localPort)
        // Waits until the transfer dialog's view exists, so its cancel button can be clicked.
        idleUntil { activity.transferDialog?.view != null }

        activity.transferDialog!!.requireView().findViewById<View>(R.id.btn_cancel).performClick()
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        // The test expects the confirm dialog's negative button to stop the send.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idleUntil { resultDialog(activity) != null }
        assertTrue(peer.cancelled)
        assertNull(activity.transferDialog)
        // The sender has closed the connection: reading ends (a timeout would throw).
        silent.soTimeout = 5000
        val input = silent.getInputStream()
        // Reads until end of stream; -1 shows the sender closed the socket.
        while (input.read() != -1) Unit

        resultDialog(activity)!!.findViewById<View>(R.id.btn_finish).performClick()
        screen.destroy()
        // Finishing and destroying the screen should stop the hotspot service.
        assertEquals(HotspotService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        service!!.destroy()
        service = null
        // Destroying the service closes the hotspot in the fake radio.
        assertNull(radio.hotspot)
    }

    @Test
    fun hotspotStoppedWhileOpeningIsClosedWhenItArrives() {
        val manager = ConnectionManager.getInstance(app)
        // Stops before the open has completed; idling the looper delivers the open, which must
        // then be closed.
        manager.openHotspot {}
        manager.stopHotspot()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(radio.hotspot)
    }

    @Test
    fun olderPhonesHotspotGetsAnUnguessablePassword() {
        // Two separate controllers must pick different passwords of at least eight characters.
        val passwords = List(2) { LegacyHotspotController().apply { startHotspot(app, HotspotCallback()) }.password }
        assertNotEquals(passwords[0], passwords[1])
        assertTrue(passwords.all { it.length >= 8 })
    }

    @Test
    fun hotspotClosedBySystemShowsMessageAndLeaves() {
        val activity = openHotspot()
        // A broadcast with this state is expected to bring up the ap_closed message.
        app.sendBroadcast(Intent("android.net.wifi.WIFI_AP_STATE_CHANGED").putExtra("wifi_state", 11))
        shadowOf(Looper.getMainLooper()).idle()

        val message = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.ap_closed), message.findViewById<TextView>(android.R.id.message)!!.text.toString())
        message.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
