/*
 * Opens the system app-details settings screen for the activity's own package, started as a new
 * task.
 */
package app.music.select

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.sylerio.copy_data.ui.activity.select.SelectFileActivity

class OpenSettingsAction(private val activity: SelectFileActivity) : () -> Unit {
    override fun invoke() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addCategory(Intent.CATEGORY_DEFAULT)
            // The package-scheme URI built from the activity's package name picks this app's own
            // details page.
            data = Uri.fromParts("package", activity.packageName, null)
        }
        activity.startActivity(intent)
    }
}
