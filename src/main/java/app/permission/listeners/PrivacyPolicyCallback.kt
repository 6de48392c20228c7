/*
 * Opens the privacy policy through the activity when invoked; the string argument plays no part.
 */
package app.permission.listeners

import com.sylerio.copy_data.ui.activity.permission.PermissionActivity

class PrivacyPolicyCallback(private val permissionActivity: PermissionActivity) : (String) -> Unit {
    override fun invoke(it: String) = permissionActivity.openPrivacyPolicy()
}
