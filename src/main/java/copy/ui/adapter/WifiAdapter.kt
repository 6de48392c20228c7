/*
 * Adapter that inflates item_wifi for every row and creates WifiViewHolder instances carrying the
 * click callback passed to its constructor.
 */
package copy.ui.adapter

import android.view.View
import app.model.WifiItem
import app.ui.common.ItemListAdapter
import app.ui.common.ItemViewHolder
import com.sylerio.copy_data.R

class WifiAdapter(private val clickListener: (WifiItem) -> Unit) : ItemListAdapter<WifiItem>() {
    override fun createViewHolder(viewType: Int, view: View): ItemViewHolder<WifiItem> {
        return WifiViewHolder(clickListener, view)
    }

    override fun getItemLayout(viewType: Int) = R.layout.item_wifi
}
