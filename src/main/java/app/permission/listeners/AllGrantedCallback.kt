/*
 * Handles the all-granted result by marking permissions granted, then dropping the finished
 * request group and posting event 0 to the activity.
 */
package app.permission.listeners

import app.ui.common.ConsumableEvent
import com.sylerio.copy_data.ui.activity.permission.PermissionActivity

class AllGrantedCallback(private val permissionActivity: PermissionActivity) : () -> Unit {
    override fun invoke() {
        permissionActivity.apply {
            viewModel.updatePermissionState(true)
            // With an empty queue, no entry is removed and no event is posted.
            if (viewModel.requestQueue.isNotEmpty()) {
                viewModel.requestQueue.removeAt(0)
                viewModel.events.value = ConsumableEvent(0)
            }
        }
    }
}
