package app.transfer.peer

import app.transfer.packet.PacketHeader
import app.transfer.packet.PacketType
import app.transfer.packet.TransferRecord
import com.sylerio.fileloader.model.Application
import java.io.File

suspend fun PeerAdapter.transferApplication(entry: Application) {
    // Already acknowledged apps are skipped, which makes a retry resume without resending them.
    if (entry.id in ackedIds) return

    if (peer!!.aborted || peer!!.cancelled) return

    // The record is keyed by the id before incrementing, matching the header's transferId - 1, so
    // the acknowledgement finds it.
    pendingMap[transferId] = TransferRecord(PacketType.APP, entry.id, entry.size)
    transferId++

    val header =
        PacketHeader(transferId = transferId - 1, type = PacketType.APP, hasRawData = true)

    peer!!.sendMessage(
        header,
        indexStore!!.moshi.app2Json(entry)
    )

    peer!!.sendStream(entry.size, File(entry.url).inputStream()) {
        markedBytes += it
    }
}
