/*
 * Sets up permission callbacks for the select screen: a grant runs the activity's permission check
 * again, and a never-ask answer opens the app settings page.
 */
package app.music.select

import app.ui.common.PermissionCallbacks
import com.sylerio.copy_data.ui.activity.select.SelectFileActivity

class RequestPermissionAction(private val activity: SelectFileActivity) : (PermissionCallbacks) -> Unit {
    override fun invoke(callbacks: PermissionCallbacks) {
        callbacks.granted = PermissionGrantedAction(activity)
        callbacks.setNeverAsk(OpenSettingsAction(activity))
    }
}
