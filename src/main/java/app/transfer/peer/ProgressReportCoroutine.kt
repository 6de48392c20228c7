/*
 * Every 300 ms while the scope is active, passes the ack count, marked bytes and remaining
 * selected bytes to the progress listener, and stays silent while no bytes are selected.
 */
package app.transfer.peer

import app.music.select.SelectConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun PeerAdapter.progressReport(scope: CoroutineScope) {
    while (scope.isActive) {
        if (SelectConstants.selectedBytes != 0L) {
            progressListener?.invoke(ackCount, markedBytes, SelectConstants.selectedBytes - markedBytes)
        }

        delay(300)
    }
}
