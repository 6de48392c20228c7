/*
 * Opens the password dialog for the tapped network and keeps it in connectDialog, so a successful
 * connection can close it. A submitted password runs ConnectWifiAction for that item.
 */
package app.scan.listeners

import app.dialog.ConnectDialog
import app.model.WifiItem
import com.sylerio.copy_data.ui.activity.scan.ScanActvity

class ShowDeviceDialogAction(private val activity: ScanActvity) : (WifiItem) -> Unit {
    override fun invoke(item: WifiItem) {
        activity.connectDialog = ConnectDialog().apply {
            onPasswordChanged = ConnectWifiAction(this@ShowDeviceDialogAction.activity, item)
        }
        activity.connectDialog?.show(activity.supportFragmentManager, "")
    }
}
