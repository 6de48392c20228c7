/*
 * Runs the peer's receive loop; any throwable, including cancellation, is printed and ends the
 * transfer.
 */
package app.transfer.peer

suspend fun PeerAdapter.receiverWork() = try {
    peer.receive()
} catch (t: Throwable) {
    t.printStackTrace()
    finishTransfer()
}
