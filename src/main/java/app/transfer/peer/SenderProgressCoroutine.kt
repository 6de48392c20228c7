/*
 * Every 300 ms while the scope is active, reports the ack count, marked bytes and remaining
 * selected bytes, with no check for an empty selection.
 */
package app.transfer.peer

import app.music.select.SelectConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun PeerAdapter.senderProgress(scope: CoroutineScope) {
    while (scope.isActive) {
        progressListener?.invoke(ackCount, markedBytes, SelectConstants.selectedBytes - markedBytes)

        delay(300)
    }
}
