/*
 * Passes each new recommended-app list to the screen's RecyclerView adapter. The cast only works
 * if that adapter is a RecommendApkAdapter.
 */
package app.recommend.apk

import androidx.lifecycle.Observer
import app.model.RecommendApkItem
import com.sylerio.copy_data.ui.activity.recommend.RecommendApkActivity
import copy.ui.adapter.RecommendApkAdapter

class ApkListAdapterObserver (
    private val activity: RecommendApkActivity
): Observer<List<RecommendApkItem>> {
    override fun onChanged(value: List<RecommendApkItem>?) {
        (activity.binding.recyclerView.adapter as RecommendApkAdapter).submitList(value)
    }
}
