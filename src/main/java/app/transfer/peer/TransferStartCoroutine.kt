package app.transfer.peer

import app.music.select.SelectConstants
import app.transfer.packet.PacketHeader
import app.transfer.packet.PacketType

suspend fun PeerAdapter.transferStart() = try {
    // The total size goes first so the receiver can compute remaining bytes.
    peer!!.sendMessage(
        PacketHeader(
            transferId = transferId,
            type = PacketType.META
        ), SelectConstants.selectedBytes.toString()
    )

    sendPhotos()
    sendAudio()
    sendFiles()
    sendContacts()

    // FINISH is withheld after an abort so the peer does not treat a partial transfer as complete.
    if (!peer!!.aborted) {
        peer!!.sendMessage(
            PacketHeader(
                transferId = transferId,
                type = PacketType.FINISH
            ), ""
        )
    }
} catch (t: Throwable) {
    t.printStackTrace()
}
