/*
 * Runs the sending side: a META packet carrying the total selected bytes, then photos, videos,
 * music and apps, then a FINISH packet unless the peer aborted. Any throwable ends the transfer,
 * and a cancellation is then rethrown.
 */
package app.transfer.peer

import app.music.select.SelectConstants
import app.transfer.packet.Header
import app.transfer.packet.PacketType
import kotlinx.coroutines.CancellationException

suspend fun PeerAdapter.transferStart() { try {
    peer.sendMessage(
        Header(
            num = transferId,
            type = PacketType.META.value
        ), SelectConstants.selectedBytes.toString()
    )

    sendPhotos()
    sendVideos()
    sendMusic()
    sendApps()

    if (!peer.aborted) {
        peer.sendMessage(
            Header(
                num = transferId,
                type = PacketType.FINISH.value
            ), ""
        )
    }
} catch (t: Throwable) {
    t.printStackTrace()
    // A failed or cancelled send ends the transfer, so the caller's onFinished reports it.
    finishTransfer()
    // Rethrowing lets coroutine cancellation keep propagating to the parent.
    if (t is CancellationException) throw t
} }
