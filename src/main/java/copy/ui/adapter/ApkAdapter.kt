/*
 * Adapter that inflates item_apk for every row and creates ApkViewHolder instances, each carrying
 * the click callback passed to its constructor.
 */
package copy.ui.adapter

import android.view.View
import app.model.ApkItem
import app.ui.common.ItemListAdapter
import app.ui.common.ItemViewHolder
import com.sylerio.copy_data.R

class ApkAdapter(private val clickListener: (ApkItem) -> Unit) : ItemListAdapter<ApkItem>() {
    override fun createViewHolder(viewType: Int, view: View): ItemViewHolder<ApkItem> {
        return ApkViewHolder(clickListener, view)
    }

    override fun getItemLayout(viewType: Int) = R.layout.item_apk
}
