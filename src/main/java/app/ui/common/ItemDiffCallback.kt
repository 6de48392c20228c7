/*
 * Adapts DiffItem to DiffUtil by asking the old item to compare itself with the new one.
 */
package app.ui.common

import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback<T: DiffItem> : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return oldItem.areItemsTheSame(oldItem, newItem)
    }

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return oldItem.areContentsTheSame(oldItem, newItem)
    }
}
