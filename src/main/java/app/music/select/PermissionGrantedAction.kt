/*
 * On any granted permission, whatever its name, the activity runs its permission check again.
 */
package app.music.select

import com.sylerio.copy_data.ui.activity.select.SelectFileActivity

class PermissionGrantedAction(private val activity: SelectFileActivity) : (String) -> Unit {
    override fun invoke(permission: String) { activity.checkPermissionsAndProceed() }
}
