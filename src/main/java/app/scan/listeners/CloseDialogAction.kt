/*
 * Drops the Wi-Fi list dialog reference when that dialog is dismissed, so WifiListObserver stops
 * writing into it.
 */
package app.scan.listeners

import com.sylerio.copy_data.ui.activity.scan.ScanActvity

class CloseDialogAction(private val activity: ScanActvity) : () -> Unit {
    override fun invoke() {
        activity.scanList = null
    }
}
