/*
 * Wires the permission callbacks for the scan screen. A grant starts a Wi-Fi scan, and a
 * never-ask-again answer sends the user to the app's settings.
 */
package app.scan.listeners

import app.ui.common.PermissionCallbacks
import com.sylerio.copy_data.ui.activity.scan.ScanActvity

class PermissionRequestSetup(private val activity: ScanActvity) : (PermissionCallbacks) -> Unit {
    override fun invoke(permissions: PermissionCallbacks) {
        permissions.granted = PermissionGrantedCallback(activity)
        permissions.setNeverAsk(OpenAppSettingsAction(activity))
    }
}
