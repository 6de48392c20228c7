/*
 * Clears the searching and connected flags and posts a one-shot rescan event, so the scan screen
 * starts over after a failed connection.
 */
package app.scan.listeners

import app.ui.common.ConsumableEvent
import com.sylerio.copy_data.ui.activity.scan.ScanActvity

class ConnectFailedDismiss(private val activity: ScanActvity) : () -> Unit {
    override fun invoke() {
        val viewModel = activity.viewModel
        viewModel.searching = false
        viewModel.deviceConnected = false
        viewModel.rescanEvents.value = ConsumableEvent(true)
    }
}
