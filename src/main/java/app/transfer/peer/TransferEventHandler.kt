package app.transfer.peer

import app.transfer.packet.PacketType
import app.transfer.packet.TransferResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TransferEventHandler(private val adapter: PeerAdapter) : Function1<TransferResponse, Unit> {
    override fun invoke(response: TransferResponse) {
        // A failure with num -1 triggers a retry from the last started id; other failures just
        // record the current id.
        if (!(response.isSuccess && response.num != -1)) {
            if (response.num == -1) {
                // The retry resumes from the id in progress, then clears it so it is not reused.
                adapter.transferId = adapter.currentTransferId
                adapter.currentTransferId = -1

                adapter.scope.launch(Dispatchers.IO, block = retryTransfer(adapter))
            } else {
                adapter.currentTransferId = response.num
            }
        } else {
            // A success matching a pending record marks that item done and adds its size;
            // otherwise num is read as a control code.
            val record = adapter.pendingMap.remove(response.num)
            if (record != null) {
                when (record.page) {
                    PacketType.IMAGE -> adapter.pendingIds.add(record.id as Long)
                    PacketType.VIDEO -> adapter.sentIds.add(record.id as Long)
                    PacketType.MUSIC -> adapter.receivedIds.add(record.id as Long)
                    // Application ids are strings, unlike the Long ids of other media, so the cast
                    // differs.
                    PacketType.APP -> adapter.ackedIds.add(record.id as String)
                }

                adapter.totalBytes += record.size
                adapter.ackCount++
            } else {
                when (response.num) {
                    PacketType.CANCEL -> adapter.finishTransfer()
                    PacketType.FINISH -> adapter.finishTransfer()
                }
            }
        }
    }
}
