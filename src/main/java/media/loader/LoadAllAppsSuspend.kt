/*
 * Lists installed non-system packages sorted by package name, maps each to an Application, and
 * sends the whole list to the collector in a single emit.
 */
package media.loader

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import com.sylerio.fileloader.model.Application
import kotlinx.coroutines.flow.FlowCollector

class LoadAllAppsSuspend(
   private val context:Context,
   private val mapper: AppInfoMapper
) {

    suspend fun loadAll(collector: FlowCollector<List<Application>>) {
        val packageManager = context.packageManager
        // The flag value 0 asks for no extra package details. The sort compares package names as
        // strings, so "com.a" comes before "com.b". If nothing matches, an empty list is still
        // emitted once.
        collector.emit(
            packageManager.getInstalledPackages(0).asSequence()
            .filter (SystemAppFilter)
            .sortedWith{ o1, o2 ->
               compareValues(o1.packageName, o2.packageName)
            }
            .map { mapper.toApplication(context, it) }
            .toList()
        )
    }

    // Keeps only apps that are not system apps
    private object SystemAppFilter : (PackageInfo) -> Boolean {
        override fun invoke(packageInfo: PackageInfo): Boolean {
            return (packageInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == 0
        }
    }
}
