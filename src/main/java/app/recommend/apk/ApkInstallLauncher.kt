/*
 * Opens the system package installer for an APK at the given file path. The file is handed over as
 * a content URI from a FileProvider, not as a raw file path.
 */
package app.recommend.apk

import android.content.Intent
import androidx.core.content.FileProvider
import com.sylerio.copy_data.ui.activity.recommend.RecommendApkActivity
import java.io.File

class ApkInstallLauncher (private val activity: RecommendApkActivity): (String) -> Unit {
    override fun invoke(path: String) {
        val installIntent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(
                FileProvider.getUriForFile(
                    activity,
                    "com.sylerio.copy_data.apkProvider",
                    File(path)
                ),
                "application/vnd.android.package-archive"
            )
            // These flags let the installer start in its own task and read the shared URI.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        activity.startActivity(installIntent)
    }
}
