/*
 * Runs the privacy-agreement save when invoked, launched on the activity's lifecycle scope.
 */
package app.permission.listeners

import androidx.lifecycle.lifecycleScope
import com.sylerio.copy_data.ui.activity.permission.PermissionActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AgreePrivacyAction(private val permissionActivity: PermissionActivity) : () -> Unit {
    override fun invoke() {
        // Dispatchers.Main keeps the preference write and SDK setup on the UI thread.
        permissionActivity.lifecycleScope.launch(Dispatchers.Main) { SavePrivacyAgreementCoroutine(permissionActivity)() }
    }
}
