/*
 * Asks the view model to start a Wi-Fi scan whenever it is invoked.
 */
package app.scan.listeners

class RequestScanAction(private val viewModel: ScanViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.scanWifi()
    }
}
