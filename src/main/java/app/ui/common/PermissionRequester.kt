/*
 * Wraps two activity-result launchers, one for a single permission and one for several, and routes
 * their results to a PermissionCallbacks built for each request. register must run on the activity
 * before requestPermission or requestPairPermissions, because those launch the lateinit launchers.
 * Each request replaces the stored callbacks, so only the latest request's handlers receive
 * results. release unregisters both launchers and drops the callbacks.
 */
package app.ui.common

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

class PermissionRequester {

    private lateinit var permissionLauncher: ActivityResultLauncher<String?>
    private lateinit var permissionsLauncher: ActivityResultLauncher<Array<String>>
    var permissionCallback: PermissionCallbacks? = null
    var permissionsCallback: PermissionCallbacks? = null

    /**
     * Registration must happen before the activity reaches STARTED, as registerForActivityResult
     * requires.
     */
    fun register(activity: ComponentActivity) {
        permissionLauncher = activity.registerForActivityResult(SinglePermissionContract()) { (granted, permission) ->
            permissionCallback?.apply {
                if (granted) {
                    this.granted?.invoke(permission)
                    return@registerForActivityResult
                }
                // After a refusal, a false rationale flag means the system will no longer show the
                // prompt, so neverAsk fires instead of denied.
                if (activity.shouldShowRequestPermissionRationale(permission) != true) {
                    this.neverAsk?.invoke()
                    return@apply
                }
                this.denied?.invoke(permission)
            }
        }

        permissionsLauncher = activity.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()) { result ->
                permissionsCallback?.apply {
                    // granted fires for each permission that was granted, even when others were
                    // refused, and this happens before the all-granted check.
                    result.forEach { (permission, isGranted) ->
                        if (isGranted) granted?.invoke(permission)
                    }
                    val isGranted = result.all { it.value }
                    if (isGranted) {
                        allGranted?.invoke()
                        return@registerForActivityResult
                    }
                    // Any refused permission without a rationale counts as never-ask and takes
                    // precedence over denied. denied then receives an empty string rather than a
                    // permission name.
                    val neverAsk = result.any { (permission, isGranted) ->
                        !isGranted && activity.shouldShowRequestPermissionRationale(permission) != true
                    }
                    if (neverAsk) {
                        this.neverAsk?.invoke()
                        return@apply
                    }
                    denied?.invoke("")
                }
            }
    }

    fun requestPermission(activity: ComponentActivity, permission: String, callback: (PermissionCallbacks) -> Unit) {
        permissionCallback = PermissionCallbacks().also(callback)
        permissionLauncher.launch(permission)
    }

    fun requestPairPermissions(activity: ComponentActivity, permissions: Array<String>, block: PermissionCallbacks.() -> Unit) {
        permissionsCallback = PermissionCallbacks().apply(block)
        permissionsLauncher.launch(permissions)
    }

    fun release() {
        if (::permissionLauncher.isInitialized) {
            permissionLauncher.unregister()
        }
        if (::permissionsLauncher.isInitialized) {
            permissionsLauncher.unregister()
        }
        permissionCallback = null
        permissionsCallback = null
    }
}
