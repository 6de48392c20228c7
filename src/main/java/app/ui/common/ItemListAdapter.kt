/*
 * Base adapter that diffs DiffItem lists through ItemDiffCallback and hands each item to an
 * ItemViewHolder. Subclasses supply a layout and a holder for each view type. Creation inflates
 * that layout, and binding passes the item with its position and the list size.
 */
package app.ui.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class ItemListAdapter<T: DiffItem> :
    ListAdapter<T, RecyclerView.ViewHolder>(ItemDiffCallback()) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        @Suppress("UNCHECKED_CAST")
        val itemHolder = holder as ItemViewHolder<T>
        val item = getItem(position)
        itemHolder.bind(item, position, itemCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(getItemLayout(viewType), parent, false)
        return createViewHolder(viewType, view)
    }

    @LayoutRes
    abstract fun getItemLayout(viewType: Int): Int

    abstract fun createViewHolder(viewType: Int, view: View): ItemViewHolder<T>
}
