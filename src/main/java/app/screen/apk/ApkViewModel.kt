/*
 * Scans a folder under Downloads for APK files off the main thread and exposes them as a LiveData
 * list of ApkItem, each with its label, package name, path and whether a package of that name is
 * installed.
 */
package app.screen.apk

import android.app.Application
import android.os.Environment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.model.ApkItem
import app.screen.policy.BaseViewModel
import app.ui.common.ConsumableEvent
import kotlinx.coroutines.Dispatchers
import java.io.File

class ApkViewModel(application: Application) : BaseViewModel(application) {
    val apkList = liveData(context = Dispatchers.IO) {
        // The folder the receiver writes apps into; list() returns null when it is missing,
        // which yields an empty list.
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Northwind/Apps")
        val receivedApks = folder.list()?.asSequence()
            ?.filter {
                val path = folder.absolutePath + File.separatorChar + it
                // Files the package manager cannot parse as an archive are dropped, so each kept
                // name is parsed twice: once here and once in map.
                getApplication<Application>().packageManager.getPackageArchiveInfo(path, 0) != null
            }
            ?.map {
                val path = folder.absolutePath + File.separatorChar + it
                val info =
                    getApplication<Application>().packageManager.getPackageArchiveInfo(path, 0)!!
                // Pointing both source dirs at the archive path lets loadLabel read the label from
                // the uninstalled APK.
                info.applicationInfo.sourceDir = path;
                info.applicationInfo.publicSourceDir = path;
                val label = info.applicationInfo.loadLabel(getApplication<Application>().packageManager).toString()
                val packageName = info.packageName
                val appInfo = info.applicationInfo
                // getPackageInfo throws for an unknown package, so reaching true means a package
                // with this name is installed, whatever its version.
                val isInstalled = try {
                    getApplication<Application>().packageManager.getPackageInfo(info.packageName, 0)
                    true
                } catch (e: Exception) {
                    false
                }
                ApkItem(label, packageName, appInfo, path, isInstalled)
            }
            ?.toList()
        emit(receivedApks ?: listOf())
    }

    val progress = MutableLiveData<Int>()
    val apkInfoEvent = MutableLiveData<ConsumableEvent<ApkItem>>()

    var currentPath = ""
}
