package app.transfer.peer

import app.transfer.packet.Header
import app.transfer.packet.Response

/**
 * Optional callbacks for transfer events; any left null is simply not set.
 */
class TransferListeners {
    var onChunk: ((Header, ByteArray) -> Unit)? = null
    var onBegin: ((Header) -> Unit)? = null
    var onProgress: ((Header, ByteArray, Int, Boolean, Boolean) -> Unit)? = null
    var onComplete: ((Header, ByteArray) -> Unit)? = null
    var onUpdate: ((Response) -> Unit)? = null
}
