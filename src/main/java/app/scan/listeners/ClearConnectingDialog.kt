/*
 * Forgets the activity's status toast once that toast finishes, so the connect-result handlers
 * skip it.
 */
package app.scan.listeners

import com.sylerio.copy_data.ui.activity.scan.ScanActvity

class ClearConnectingDialog(private val activity: ScanActvity) : () -> Unit {
    override fun invoke() {
        activity.statusView = null
    }
}
