/*
 * Turns a hotspot start error into an implicit broadcast with a fixed action; the reason text is
 * not sent.
 */
package wifi.hotspot

import android.content.Intent

internal class OpenFailureBroadcaster(
    private val owner: ConnectionManager
) : (String) -> Unit {

    override fun invoke(reason: String) {
        owner.context.sendBroadcast(Intent("copyData.ap.status.open_failure"))
    }
}
