/*
 * Emits an Application one at a time for each installed non-system package whose name is in
 * packageNames, in the order the package manager returns them.
 */
package media.loader

import android.content.Context
import android.content.pm.ApplicationInfo
import com.sylerio.fileloader.model.Application
import kotlinx.coroutines.flow.FlowCollector

class LoadAppsSuspend(
    private val context: Context,
    private val packageNames: Set<String>,
    private val mapper: AppInfoMapper
) {
    suspend fun loadApps(collector: FlowCollector<Application>) {
        val packageManager = context.packageManager
        val apps =
            packageManager.getInstalledPackages(0).asSequence()
                .filter { (it.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == 0 }
                .filter { packageNames.contains(it.packageName) }
                .map { mapper.toApplication(context, it) }
        // The sequence is lazy, so each package is mapped just before it is emitted. Names that
        // are not installed produce nothing.
        for (item in apps) {
            collector.emit(item)
        }
    }
}
