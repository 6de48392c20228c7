package app.scan.listeners

import com.sylerio.copy_data.app.ui.common.Event
import com.sylerio.copy_data.ui.activity.scan.ScanActvity

/**
 * Clears both connection flags and asks for a rescan.
 */
class ResetScanStateAction(private val activity: ScanActvity) : () -> Unit {
    override fun invoke() {
        val viewModel = activity.viewModel
        viewModel.isConnecting = false
        viewModel.isConnected = false
        viewModel.rescanEvent.m(Event(true))
    }
}
