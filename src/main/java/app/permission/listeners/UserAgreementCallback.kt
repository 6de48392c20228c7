/*
 * Opens the user agreement through the activity when invoked; the string argument plays no part.
 */
package app.permission.listeners

import com.sylerio.copy_data.ui.activity.permission.PermissionActivity

class UserAgreementCallback(private val permissionActivity: PermissionActivity) : (String) -> Unit {
    override fun invoke(it: String) = permissionActivity.openUserAgreement()
}
