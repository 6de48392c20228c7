/*
 * Holds optional callbacks for received packets, bad packets, raw chunks, raw headers and
 * responses; each stays null until assigned.
 */
package app.transfer.peer

import app.transfer.packet.Header
import app.transfer.packet.Response

class TransferListeners {
    var onPacket: ((Header, ByteArray) -> Unit)? = null
    var onBadPacket: ((Header) -> Unit)? = null
    var onRawChunk: ((Header, ByteArray, Int, Boolean, Boolean) -> Unit)? = null
    var onRawHeader: ((Header, ByteArray) -> Unit)? = null
    var onResponse: ((Response) -> Unit)? = null
}
