/*
 * Redraws one row of the recommendation list at the given index, and does nothing when no adapter
 * is set.
 */
package app.recommend.apk

import com.sylerio.copy_data.ui.activity.recommend.RecommendApkActivity

class ItemChangedNotifier (
    private val activity: RecommendApkActivity
): (Int) -> Unit {
    override fun invoke(index: Int) {
        activity.binding.recyclerView.adapter?.notifyItemRangeChanged(index, 1)
    }
}
