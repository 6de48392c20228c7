/*
 * Describes an app as a list row; diffing treats packageName as identity and data-class equality
 * over all five properties as content, so a changed url or installed flag counts as a content
 * change.
 */
package app.model

import android.content.pm.ApplicationInfo
import app.ui.common.DiffItem

data class ApkItem(@JvmField var name: String,
                   @JvmField var packageName: String,
                   @JvmField val info: ApplicationInfo,
                   @JvmField var url: String,
                   @JvmField var installed:Boolean): DiffItem
{

    override fun areItemsTheSame(oldItem: DiffItem, newItem: DiffItem): Boolean
    {
        // Both arguments are cast, so passing any other DiffItem type throws ClassCastException.
        return (oldItem as ApkItem).packageName == (newItem as ApkItem).packageName
    }

    override fun areContentsTheSame(oldItem: DiffItem, newItem: DiffItem): Boolean
    {
        return oldItem == newItem
    }
}
