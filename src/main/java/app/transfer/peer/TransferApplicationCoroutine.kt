/*
 * Sends one application as a JSON header followed by its file's raw bytes, adding the sent bytes
 * to markedBytes. Apps already acknowledged are skipped, and so is every app once the peer is
 * aborted or cancelled.
 */
package app.transfer.peer

import app.transfer.packet.Header
import app.transfer.packet.PacketType
import app.transfer.packet.TransferingRecord
import com.sylerio.fileloader.model.Application
import java.io.File

suspend fun PeerAdapter.transferApplication(entry: Application) {
    if (entry.id in ackedAppIds) return

    if (peer.aborted || peer.cancelled) return

    // The record is stored under the current id before the increment, so the header uses
    // transferId - 1.
    pendingMap[transferId] = TransferingRecord(PacketType.APP.value, entry.id, entry.size)
    transferId++

    val header =
        Header(num = transferId - 1, type = PacketType.APP.value, hasRawData = true)

    peer.sendMessage(
        header,
        jsonParser.appAdapter.value.toJson(entry)
    )

    File(entry.url).inputStream().use { stream ->
        peer.sendStream(entry.size, stream) {
            markedBytes += it
        }
    }
}
