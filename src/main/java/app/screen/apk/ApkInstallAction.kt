/*
 * Opens a listed APK in the system package installer by wrapping the item's file path in a content
 * URI and launching a view intent.
 */
package app.screen.apk

import android.content.Intent
import androidx.core.content.FileProvider
import app.model.ApkItem
import com.sylerio.copy_data.ui.activity.apk.ApkActivity
import java.io.File

class ApkInstallAction(private val activity: ApkActivity) : (ApkItem) -> Unit {
    override fun invoke(apkItem: ApkItem) {
        val intent = Intent(Intent.ACTION_VIEW)
        val mimeType = "application/vnd.android.package-archive"
        val uri = FileProvider.getUriForFile(activity, "com.sylerio.copy_data.apkProvider", File(apkItem.url))
        intent.setDataAndType(uri, mimeType)

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Without this grant the installer could not read the provider URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(intent)
    }
}
