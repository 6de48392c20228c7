package app.permission.listeners

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.sylerio.copy_data.ui.activity.permission.PermissionActivity

/**
 * Opens this app's system details page for a permission denied with "never ask again"; onResume
 * checks the permissions again when the user comes back.
 */
class PermissionSettingsClick(private val permissionActivity: PermissionActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Set before leaving, because onResume can run as soon as the user comes back.
        permissionActivity.viewModel.awaitingResult = true
        // The package: URI names this app's details page. Its fragment part is null.
        permissionActivity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", permissionActivity.packageName, null))
        )
    }
}
