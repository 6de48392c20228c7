/*
 * Turns the permission screen's integer events into actions on its PermissionActivity. Event 0
 * hands the head of the view model's request queue to the activity's permission requester, with
 * callbacks for full grant, denial and never-ask. Event 1 ends the flow.
 */
package app.permission.listeners

import android.app.Activity
import android.content.Intent
import com.sylerio.copy_data.ui.activity.main.MainActivity
import com.sylerio.copy_data.ui.activity.permission.PermissionActivity

class PermissionFlowLambda(private val activity: PermissionActivity) : (Int) -> Unit {
    override fun invoke(event: Int) {
        // 0: request the next queued permission group, 1: the request flow is finished
        when (event) {
            0 -> activity.run {
                // With an empty queue, event 0 returns here and requests nothing.
                with(viewModel.requestQueue.firstOrNull()
                    ?: return) {
                    activity.permissionRequester.requestPairPermissions(activity, this) {
                        allGranted = AllGrantedCallback(activity)
                        denied = DeniedCallback(activity)
                        // Inside the block, this is the request's PermissionCallbacks.
                        setNeverAsk(PermissionResultCallback(activity, this))
                    }
                }
            }
            1 -> activity.run {
                // With the launcher extra set, the flow moves on to MainActivity. Otherwise the
                // caller gets RESULT_OK only if checkPermissions finds all four permissions
                // granted.
                if (intent.getBooleanExtra("launcher", false)) {
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                } else {
                    setResult(if (viewModel.checkPermissions()) Activity.RESULT_OK else Activity.RESULT_CANCELED)
                    finish()
                }
            }
        }
    }
}
