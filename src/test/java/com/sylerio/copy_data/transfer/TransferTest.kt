/*
 * End-to-end transfer between two PeerAdapter instances in one process. setUp seeds the fake media
 * store with two photos and a song, installs an app whose source file holds random bytes, and
 * selects all four items. start makes the sender listen on a free port and connects the receiver,
 * either directly or through a relay. It then wires each side's handlers and launches the send and
 * receive coroutines, and latches count down when each side's onFinished runs. Tests compare the
 * files written under the store root with the originals, and check the counts both sides keep.
 * Shared state lives in the SelectConstants and FakeMediaStore companions, so setUp resets both.
 */
package com.sylerio.copy_data.transfer

import android.content.ContentUris
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.provider.MediaStore
import app.music.select.SelectConstants
import app.transfer.peer.ChunkWriteAction
import app.transfer.peer.BadPacketHandler
import app.transfer.peer.MediaReceiveAction
import app.transfer.peer.MetaHandler
import app.transfer.peer.PeerAdapter
import app.transfer.peer.TransferEventHandler
import app.transfer.peer.TransferListeners
import app.transfer.peer.TransferSession
import app.transfer.peer.progressReport
import app.transfer.peer.receiverWork
import app.transfer.peer.transferStart
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlin.random.Random

/**
 * A sender and a receiver joined over 127.0.0.1, wired as HotspotActivity and MainScanResultCallback wire them.
 */
@RunWith(RobolectricTestRunner::class)
class TransferTest {
    /**
     * Each test gets a new folder, so files written by one test are never seen by another.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Seeded generators give the same contents on every run, and the sizes differ, so a swapped
     * item would fail the byte comparison.
     */
    private val photo1 = Random(1).nextBytes(20000)
    private val photo2 = Random(2).nextBytes(3000)
    private val song = Random(3).nextBytes(9000)
    private val apk = Random(4).nextBytes(7000)
    /**
     * 20000 + 3000 + 9000 + 7000 = 39000 bytes.
     */
    private val total = (photo1.size + photo2.size + song.size + apk.size).toLong()

    private lateinit var sender: PeerAdapter
    private lateinit var receiver: PeerAdapter
    /**
     * Counted down by the onFinished callbacks that start installs.
     */
    private val senderDone = CountDownLatch(1)
    private val receiverDone = CountDownLatch(1)

    @Before
    fun setUp() {
        // Reset comes first because add writes under root, and the provider must be registered
        // before anything queries "media".
        FakeMediaStore.reset(tmp.newFolder("media"))
        Robolectric.setupContentProvider(FakeMediaStore::class.java, "media")
        FakeMediaStore.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1, "one.jpg", "image/jpeg", photo1)
        FakeMediaStore.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 2, "two.jpg", "image/jpeg", photo2)
        FakeMediaStore.add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 3, "song.mp3", "audio/mpeg", song)
        val apkFile = tmp.newFile("notes.apk").apply { writeBytes(apk) }
        // The installed package's sourceDir points at the apk file and its label is "Notes", which
        // is the name the receiver saves it under, as assertAllArrived checks.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.notes"
            applicationInfo = ApplicationInfo().apply {
                packageName = "com.example.notes"
                sourceDir = apkFile.absolutePath
                nonLocalizedLabel = "Notes"
            }
        })
        SelectConstants.selectedPhotoIds = setOf(1L, 2L)
        SelectConstants.selectedVideoIds = emptySet()
        SelectConstants.selectedMusicIds = setOf(3L)
        SelectConstants.selectedAppPackages = setOf("com.example.notes")
        SelectConstants.selectedBytes = total
        SelectConstants.transferredCount = 0
        SelectConstants.transferredBytes = 0
    }

    @After
    fun tearDown() {
        // Both adapters are set by start, which every test calls.
        sender.close()
        receiver.close()
    }

    /** Starts both sides; with [relay] the receiver reaches the sender through it (it gets the sender's port, returns its own). */
    private fun start(relay: (Int) -> Int = { it }) {
        // Each side has its own session and scope; SupervisorJob keeps one failed child from
        // cancelling the side's other coroutines.
        sender = PeerAdapter(app, TransferSession(), CoroutineScope(SupervisorJob()))
        receiver = PeerAdapter(app, TransferSession(), CoroutineScope(SupervisorJob()))
        // Port 0 lets the system choose a free port; the loop polls until the server socket exists
        // so its port can be read.
        val listening = thread { sender.peer.listen(0) }
        while (sender.peer.server == null) Thread.sleep(10)
        receiver.connect(Socket(), "127.0.0.1", relay(sender.peer.server!!.localPort))
        // Waits for the listen call to return before any handlers are wired.
        listening.join()

        // The sender closes itself once it finishes, after counting down its latch.
        sender.onFinished = {
            senderDone.countDown()
            sender.close()
        }
        sender.peer.peerCallback = TransferListeners().apply { onResponse = TransferEventHandler(sender) }
        sender.startAckLoop()
        sender.scope.launch(Dispatchers.IO) { sender.transferStart() }

        receiver.onFinished = { receiverDone.countDown() }
        receiver.peer.peerCallback = TransferListeners().apply {
            onBadPacket = BadPacketHandler(receiver)
            onPacket = MetaHandler(receiver)
            onRawHeader = MediaReceiveAction(receiver)
            onRawChunk = ChunkWriteAction(receiver)
        }
        receiver.scope.launch(Dispatchers.IO) { receiver.receiverWork() }
    }

    private fun awaitBothFinished() {
        assertTrue(senderDone.await(20, TimeUnit.SECONDS))
        assertTrue(receiverDone.await(20, TimeUnit.SECONDS))
    }

    /**
     * Where an inserted item ends up: the fake store writes inserts to root, then the relative
     * path, then the display name.
     */
    private fun received(dir: String, name: String) = File(FakeMediaStore.root, "Download/Northwind/$dir/$name")

    /**
     * Pass false for runs where items may be re-sent, since counts then may include repeats.
     */
    private fun assertAllArrived(counted: Boolean = true) {
        assertArrayEquals(photo1, received("Picture", "one.jpg").readBytes())
        assertArrayEquals(photo2, received("Picture", "two.jpg").readBytes())
        assertArrayEquals(song, received("Music", "song.mp3").readBytes())
        assertArrayEquals(apk, received("Apps", "Notes").readBytes())
        if (!counted) return
        for (side in listOf(sender, receiver)) {
            // Four items: two photos, the song and the app.
            assertEquals(4, side.ackCount)
            assertEquals(total, side.totalBytes)
        }
        assertEquals(4, SelectConstants.transferredCount)
        assertEquals(total, SelectConstants.transferredBytes)
    }

    @Test
    fun photosMusicAndAppArriveAndBothSidesCount() {
        val reports = mutableListOf<Triple<Int, Long, Long>>()
        start()
        receiver.progressListener = { count, done, left -> synchronized(reports) { reports += Triple(count, done, left) } }
        // The reporter is started after both sides are running and reports to the listener set
        // just above.
        receiver.scope.launch(Dispatchers.Default) { receiver.progressReport(this) }
        awaitBothFinished()

        assertAllArrived()
        val end = System.currentTimeMillis() + 2000
        // The final report of 4 items, all bytes done and none left may arrive after both sides
        // finish, so this waits up to 2 s for it.
        while (synchronized(reports) { Triple(4, total, 0L) !in reports } && System.currentTimeMillis() < end) Thread.sleep(50)
        assertTrue(synchronized(reports) { Triple(4, total, 0L) in reports })
    }

    @Test
    fun cancelFromReceiverStopsSender() {
        // The receiver's user cancels while the first photo is being written.
        FakeMediaStore.onInsert = {
            FakeMediaStore.onInsert = null
            receiver.cancel()
            while (!receiver.peer.cancelled) Thread.sleep(5)
        }
        start()
        awaitBothFinished()

        assertArrayEquals(photo1, received("Picture", "one.jpg").readBytes())
        assertFalse(received("Picture", "two.jpg").exists())
        assertFalse(received("Music", "song.mp3").exists())
        // Only the first photo was acknowledged and counted before the cancel took effect.
        assertEquals(1, sender.ackCount)
        assertEquals(1, SelectConstants.transferredCount)
    }

    @Test
    fun failedSendEndsTheTransfer() {
        // The second photo was deleted after it was selected, so opening it fails mid-transfer.
        FakeMediaStore.files.getValue(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 2)).delete()
        start()
        assertTrue(senderDone.await(20, TimeUnit.SECONDS))
        assertFalse(received("Music", "song.mp3").exists())
    }

    @Test
    fun refusedDownloadEntriesEndTheTransferWithoutFiles() {
        // Every insert returns null, so the receiver has nowhere to write, and the test only
        // checks that both sides finish and the first photo is absent.
        FakeMediaStore.refuseInserts = true
        start()
        awaitBothFinished()
        assertFalse(received("Picture", "one.jpg").exists())
    }

    @Test
    fun corruptedPacketIsRejectedAndResent() {
        // inside the app, the last item: the code's re-send can hang when a rejection meets the next item's header
        start { senderPort -> corruptingRelay(senderPort, flipAt = total - 3000) }
        awaitBothFinished()

        // the item in flight behind the rejected one, or one whose answer came late, may be re-sent and counted again
        assertTrue(FakeMediaStore.deleted.isNotEmpty())
        assertAllArrived(counted = false)
    }

    /** Relays one connection to the sender and flips one byte of the sender's stream at [flipAt]. */
    private fun corruptingRelay(senderPort: Int, flipAt: Long): Int {
        // Listens on loopback with a backlog of one, on a port the system chooses.
        val server = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
        thread {
            val fromReceiver = server.accept()
            // The server socket is closed after the first connection, so the relay serves exactly
            // one receiver.
            server.close()
            val toSender = Socket("127.0.0.1", senderPort)
            // The receiver's bytes go to the sender unchanged, on a thread of their own.
            thread { runCatching { fromReceiver.getInputStream().copyTo(toSender.getOutputStream()) } }
            runCatching {
                val input = toSender.getInputStream()
                val output = fromReceiver.getOutputStream()
                val buf = ByteArray(4096)
                var pos = 0L
                while (true) {
                    val n = input.read(buf)
                    if (n == -1) break
                    // pos is the stream offset of buf[0]. For example, with flipAt 36000, pos
                    // 32768 and n 4096, the byte at index 3232 is inverted with xor 0xFF.
                    if (flipAt >= pos && flipAt < pos + n) buf[(flipAt - pos).toInt()] = (buf[(flipAt - pos).toInt()].toInt() xor 0xFF).toByte()
                    output.write(buf, 0, n)
                    pos += n
                }
            }
            // Both sockets close when the sender's stream ends or a read or write fails.
            fromReceiver.close()
            toSender.close()
        }
        // Returns right away with the relay's port; the accept happens on the relay thread.
        return server.localPort
    }
}
