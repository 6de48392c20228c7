/*
 * Tracks what the peer reports about a transfer, one header and payload at a time. A META payload
 * replaces the shared selected byte total. Every other packet type bumps the peer's ackCount, and
 * APP, MUSIC, IMAGE and VIDEO payloads first add the size of their parsed JSON result to
 * totalBytes.
 */
package app.transfer.peer

import app.music.select.SelectConstants
import app.transfer.packet.Header
import app.transfer.packet.PacketType
import java.nio.charset.Charset

class MetaHandler(private val peer: PeerAdapter) : Function2<Header, ByteArray, Unit> {

    override fun invoke(header: Header, payload: ByteArray) {
        if (header.type == PacketType.META.value) {
            // A META payload is the selected byte total as text; non-numeric text throws
            // NumberFormatException.
            SelectConstants.selectedBytes = String(payload, Charset.defaultCharset()).toLong()
        } else {
            // Any unlisted type adds 0 but still counts as an acknowledgement on the next lines.
            val delta = when (header.type) {
                PacketType.APP.value -> peer.jsonParser.parseApplication(String(payload, Charset.defaultCharset())).size
                PacketType.MUSIC.value -> peer.jsonParser.parseMusic(String(payload, Charset.defaultCharset())).size
                PacketType.IMAGE.value -> peer.jsonParser.parsePhoto(String(payload, Charset.defaultCharset())).size
                PacketType.VIDEO.value -> peer.jsonParser.parseVideo(String(payload, Charset.defaultCharset())).size
                else -> 0L
            }
            peer.totalBytes += delta
            peer.ackCount++
        }
    }
}
