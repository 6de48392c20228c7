package app.transfer.peer

import app.transfer.packet.PacketHeader

class HeaderCallback(private val peer: PeerAdapter) : Function1<PacketHeader, Unit> {

    override fun invoke(h: PacketHeader) {
        // Resets the baseline to the current total whenever a header arrives.
        peer.markedBytes = peer.totalBytes
    }
}
