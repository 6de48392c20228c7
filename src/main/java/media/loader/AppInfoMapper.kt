/*
 * Maps an installed package to an Application. Its id is the package name, its name is the label,
 * and its url and size are the path and byte length of the APK.
 */
package media.loader

import android.content.Context
import android.content.pm.PackageInfo
import com.sylerio.fileloader.model.Application
import java.io.File

class AppInfoMapper {
    fun toApplication(context: Context, packageInfo: PackageInfo): Application =
        Application(
            id = packageInfo.packageName,
            name = packageInfo.applicationInfo.loadLabel(context.packageManager).toString(),
            size = File(packageInfo.applicationInfo.sourceDir).length(),
            url = File(packageInfo.applicationInfo.sourceDir).absolutePath
        )
}
