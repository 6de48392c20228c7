/*
 * Describes one recommended app, the element type of AdParameter.recommendApps. The four string
 * fields carry ParamKey keys equal to their own names. progress and installed have no key and keep
 * their defaults unless code sets them.
 */
package app.model

import app.annotation.ParamKey
import app.ui.common.DiffItem

data class RecommendApkItem(
        @JvmField
        @ParamKey(key = "appDisplayName")
		var appDisplayName: String = "",
        @JvmField
        @ParamKey(key = "appDefaultName")
		var appDefaultName: String = "",
        @JvmField
        @ParamKey(key = "iconUrl")
        var iconUrl: String = "",
        @JvmField
        @ParamKey(key = "url")
        var url: String = "",
        @JvmField
        var progress: Int = -100,
        @JvmField
        var installed:Boolean = false): DiffItem {

    override fun areItemsTheSame(oldItem: DiffItem, newItem: DiffItem): Boolean
    {
        // Identity is the url alone, so two entries with the same url are treated as one row even
        // when their names differ.
        return (oldItem as RecommendApkItem).url == (newItem as RecommendApkItem).url
    }

    override fun areContentsTheSame(oldItem: DiffItem, newItem: DiffItem): Boolean
    {
        // Data-class equality also covers progress and installed, so every progress update counts
        // as a content change.
        return oldItem == newItem
    }
}
