/*
 * Base holder whose bind receives the item, its position and the list size.
 */
package app.ui.common

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ItemViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: T, position: Int, totalItems: Int)
}
