/*
 * Opens the system app-details settings screen for this app's package, where the user can grant a
 * permission the system will no longer ask for.
 */
package app.scan.listeners

import android.content.Intent
import android.net.Uri
import com.sylerio.copy_data.ui.activity.scan.ScanActvity

class OpenAppSettingsAction(private val activity: ScanActvity) : () -> Unit {
    override fun invoke() {
        Intent("android.settings.APPLICATION_DETAILS_SETTINGS").apply {
            // Lets the settings screen open in its own task.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addCategory("android.intent.category.DEFAULT")
            data = Uri.fromParts("package", activity.packageName, null)
        }.also {
            activity.startActivity(it)
        }
    }
}
