/*
 * Adapter that inflates item_recommend_apk for every row and creates RecommendApkViewHolder
 * instances, each carrying the click callback given to the constructor.
 */
package copy.ui.adapter

import android.view.View
import app.model.RecommendApkItem
import app.ui.common.ItemListAdapter
import app.ui.common.ItemViewHolder
import com.sylerio.copy_data.R

class RecommendApkAdapter(private val clickListener: (RecommendApkItem) -> Unit) : ItemListAdapter<RecommendApkItem>() {
    override fun createViewHolder(viewType: Int, view: View): ItemViewHolder<RecommendApkItem> {
        return RecommendApkViewHolder(clickListener, view)
    }

    override fun getItemLayout(viewType: Int) = R.layout.item_recommend_apk
}
