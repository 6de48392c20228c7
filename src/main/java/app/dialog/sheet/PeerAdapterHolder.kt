/*
 * A process-wide singleton holding one shared PeerAdapter, null until assigned.
 */
package app.dialog.sheet

import app.transfer.peer.PeerAdapter

object PeerAdapterHolder {
    var peerAdapter: PeerAdapter? = null
}
