/*
 * On denial, calls the view model's advanceRequest, whatever permission string is passed.
 */
package app.permission.listeners

import com.sylerio.copy_data.ui.activity.permission.PermissionActivity

class DeniedCallback(private val permissionActivity: PermissionActivity) : (String) -> Unit {
    override fun invoke(it: String) = permissionActivity.viewModel.advanceRequest()
}
