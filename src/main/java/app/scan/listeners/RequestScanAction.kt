package app.scan.listeners

/**
 * Forwards a scan request to the controller.
 */
class RequestScanAction(private val state: ScanViewModel) : () -> Unit {
    override fun invoke() {
        state.scanWifi()
    }
}
