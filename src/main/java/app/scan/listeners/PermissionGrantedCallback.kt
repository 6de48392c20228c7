/*
 * Starts a Wi-Fi scan through the view model once a permission is granted; the permission name is
 * not used.
 */
package app.scan.listeners

import com.sylerio.copy_data.ui.activity.scan.ScanActvity

class PermissionGrantedCallback(private val activity: ScanActvity) : (String) -> Unit {
    override fun invoke(permission: String) {
        activity.viewModel.scanWifi()
    }
}
