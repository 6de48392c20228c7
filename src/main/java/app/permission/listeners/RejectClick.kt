package app.permission.listeners

import com.sylerio.copy_data.ui.activity.permission.PermissionActivity

/**
 * Rejecting the privacy agreement leaves the permission screen.
 */
class RejectClick(private val permissionActivity: PermissionActivity) : () -> Unit {
    /**
     * Only finishes this activity. Nothing about the rejection is stored here.
     */
    override fun invoke() = permissionActivity.finish()
}
