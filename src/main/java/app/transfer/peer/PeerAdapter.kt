/*
 * Sends a selection over a TransferSession. connect opens the socket and buffered okio streams,
 * startAckLoop keeps reading peer responses, and retryTransfer sends each media kind and then
 * FINISH, both running on the IO dispatcher. Counters such as ackCount and totalBytes are shared
 * with MetaHandler, and finishTransfer publishes them to SelectConstants once.
 */
package app.transfer.peer

import android.content.Context
import app.music.select.SelectConstants
import app.dialog.sheet.MediaDownloadWriter
import app.transfer.packet.Header
import app.transfer.packet.PacketType
import app.transfer.packet.TransferingRecord
import com.sylerio.fileloader.model.Application
import com.sylerio.fileloader.model.Music
import com.sylerio.fileloader.model.Photo
import com.sylerio.fileloader.model.Video
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import media.json.MediaJsonParser
import media.loader.AppInfoMapper
import media.loader.AudioProjection
import media.loader.LoadAppsSuspend
import media.loader.PhotoProjection
import media.loader.VideoProjection
import media.loader.loadMusic
import media.loader.loadPhotos
import media.loader.loadVideos
import okio.buffer
import okio.sink
import okio.source
import java.net.InetSocketAddress
import java.net.Socket

/**
 * Sends the selected photos, videos, music and apps over a socket session and tracks counts and
 * byte totals reported back by the peer.
 */
class PeerAdapter(val context: Context, val peer: TransferSession, val scope: CoroutineScope) {

    private val photoStore by lazy { PhotoProjection() }
    val ackedPhotoIds by lazy { HashSet<Long>() }
    private val videoStore by lazy { VideoProjection() }
    val ackedVideoIds by lazy { HashSet<Long>() }
    private val musicStore by lazy { AudioProjection() }
    val ackedMusicIds by lazy { HashSet<Long>() }
    private val appStore by lazy { AppInfoMapper() }
    val ackedAppIds by lazy { HashSet<String>() }
    /**
     * Keeps records in insertion order, keyed by an Int.
     */
    val pendingMap by lazy { LinkedHashMap<Int, TransferingRecord>() }
    val jsonParser by lazy { MediaJsonParser() }
    val downloadWriter by lazy { MediaDownloadWriter(context) }

    var transferId: Int = 0
    var ackCount: Int = 0
    var markedBytes: Long = 0L
    var totalBytes: Long = 0L
    var currentTransferId: Int = -1

    var progressListener: ((Int, Long, Long) -> Unit)? = null
    var onFinished: (() -> Unit)? = null

    /**
     * Both the IO coroutines and cancel read this flag. Once it is true, cancel does nothing and
     * finishTransfer skips publishing.
     */
    @Volatile var stopped: Boolean = false

    fun close() {
        // Any error from closing the session is ignored, so the scope's Job is still cancelled.
        // That cancel stops the ack loop and any running send.
        try {
            peer.close()
        } catch (e: Throwable) {
        }
        scope.coroutineContext[Job]?.cancel()
    }

    fun connect(client: Socket, hostName: String, port: Int): Boolean {
        peer.client = client
        // Blocks for up to 2000 ms. A failed connect throws instead of returning false, so true
        // only means the streams below were set.
        peer.client.connect(InetSocketAddress(hostName, port), 2000)
        peer.output = peer.client.sink().buffer()
        peer.input = peer.client.source().buffer()
        return true
    }

    fun cancel() {
        // Runs asynchronously in the scope. The session is flagged cancelled at most once, and it
        // is closed only when it has a server.
        scope.launch {
            if (!peer.cancelled && !stopped) {
                peer.cancelled = true
                if (peer.server != null) {
                    peer.close()
                }
            }
        }
    }

    fun retryTransfer() {
        scope.launch(Dispatchers.IO) {
            try {
                // Snapshot of totalBytes at the start of this attempt.
                markedBytes = totalBytes
                peer.aborted = false
                // The order is photos, videos, music, apps. Each step skips itself once aborted is
                // set, and FINISH goes out only if nothing aborted.
                sendPhotos()
                sendVideos()
                sendMusic()
                sendApps()
                if (!peer.aborted) {
                    peer.sendMessage(Header(num = transferId, type = PacketType.FINISH.value), "")
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                finishTransfer()
            }
        }
    }

    fun startAckLoop() {
        scope.launch(Dispatchers.IO) {
            try {
                while (isActive) {
                    // Loops until the scope is cancelled. Any exception from readResponse ends
                    // both the loop and the transfer.
                    peer.readResponse()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                finishTransfer()
            }
        }
    }

    suspend fun sendPhotos() {
        if (SelectConstants.selectedPhotoIds.isNotEmpty() && !peer.aborted) {
            // The selection is copied into a new mutable set on each call. Each loaded photo is
            // collected by a PhotoTransferJob bound to this adapter.
            channelFlow<Photo> { loadPhotos(context, photoStore, SelectConstants.selectedPhotoIds.toMutableSet()) }
                .collect(PhotoTransferJob(this))
        }
    }

    suspend fun sendVideos() {
        if (SelectConstants.selectedVideoIds.isNotEmpty() && !peer.aborted) {
            channelFlow<Video> { loadVideos(context, videoStore, SelectConstants.selectedVideoIds.toMutableSet()) }
                .collect(VideoTransferJob(this))
        }
    }

    suspend fun sendMusic() {
        if (!peer.aborted) {
            if (SelectConstants.selectedMusicIds.isNotEmpty() && !peer.aborted) {
                channelFlow<Music> { loadMusic(context, musicStore, SelectConstants.selectedMusicIds.toMutableSet()) }
                    .collect(MusicTransferJob(this))
            }
        }
    }

    suspend fun sendApps() {
        if (SelectConstants.selectedAppPackages.isNotEmpty() && !peer.aborted) {
            // Apps come from a plain flow and are sent one at a time through transferApplication.
            flow<Application> { LoadAppsSuspend(context, SelectConstants.selectedAppPackages, appStore).loadApps(this) }
                .collect { transferApplication(it) }
        }
    }

    fun finishTransfer() {
        // Both the send and ack coroutines can reach this point. The stopped flag lets only the
        // first call publish totals and fire onFinished.
        if (!stopped) {
            stopped = true
            // Copies the ack count into transferredCount and the byte total into shared state for whoever
            // handles onFinished.
            SelectConstants.transferredCount = ackCount
            SelectConstants.transferredBytes = totalBytes
            onFinished?.invoke()
        }
    }

}
