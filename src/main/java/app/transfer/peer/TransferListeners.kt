package app.transfer.peer

import app.transfer.packet.PacketHeader
import app.transfer.packet.TransferResponse

/**
 * Optional callbacks for transfer events; any left null is simply not set.
 */
class TransferListeners {
    var onChunk: ((PacketHeader, ByteArray) -> Unit)? = null
    var onBegin: ((PacketHeader) -> Unit)? = null
    var onProgress: ((PacketHeader, ByteArray, Int, Boolean, Boolean) -> Unit)? = null
    var onComplete: ((PacketHeader, ByteArray) -> Unit)? = null
    var onUpdate: ((TransferResponse) -> Unit)? = null
}
