/*
 * Handles responses from the other side. A success with a number removes the matching pending
 * record, adds its id to the acknowledged set for its type and counts its size. Numbers with no
 * pending record are checked against the cancel and finish values. A failure either rewinds and
 * retries, or marks where resending begins.
 */
package app.transfer.peer

import app.transfer.packet.PacketType
import app.transfer.packet.Response

class TransferEventHandler(private val adapter: PeerAdapter) : Function1<Response, Unit> {
    override fun invoke(response: Response) {
        if (!(response.isSuccess && response.num != -1)) {
            // Number -1 takes this path even when success is set. transferId rewinds to the id
            // saved by an earlier numbered failure, and then the transfer is retried.
            if (response.num == -1) {
                adapter.transferId = adapter.currentTransferId
                adapter.currentTransferId = -1

                adapter.retryTransfer()
            } else {
                adapter.currentTransferId = response.num
                // The marker with this number lets the receiver find where the resent packets start.
                adapter.peer.writeMagic(response.num)
            }
        } else {
            val record = adapter.pendingMap.remove(response.num)
            if (record != null) {
                when (record.type) {
                    PacketType.IMAGE.value -> adapter.ackedPhotoIds.add(record.id as Long)
                    PacketType.VIDEO.value -> adapter.ackedVideoIds.add(record.id as Long)
                    PacketType.MUSIC.value -> adapter.ackedMusicIds.add(record.id as Long)
                    PacketType.APP.value -> adapter.ackedAppIds.add(record.id as String)
                }

                adapter.totalBytes += record.size
                adapter.ackCount++
            } else {
                when (response.num) {
                    PacketType.CANCEL.value -> adapter.finishTransfer()
                    PacketType.FINISH.value -> adapter.finishTransfer()
                }
            }
        }
    }
}
