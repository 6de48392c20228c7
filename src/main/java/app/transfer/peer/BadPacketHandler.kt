package app.transfer.peer

import app.transfer.packet.Header

/**
 * The header is not read; only the peer's byte counters change.
 */
class BadPacketHandler(private val peer: PeerAdapter) : Function1<Header, Unit> {

    override fun invoke(header: Header) {
        // Resets the baseline to the current total whenever a packet fails its checks.
        peer.markedBytes = peer.totalBytes
    }
}
