/*
 * Marks the activity's scan host as busy whatever the rescan argument is; the cast throws if
 * scanHost is not a ScanHost.
 */
package app.scan.listeners

import app.ads.banner.ScanHost
import com.sylerio.copy_data.ui.activity.scan.ScanActvity

class SetScanFlagAction(private val activity: ScanActvity) : (Boolean) -> Unit {
    override fun invoke(rescan: Boolean) {
        (activity.scanHost as ScanHost).isBusy = true
    }
}
