/*
 * Declares a placeholder row type that takes part in list diffing as a DiffItem and also exposes
 * an item count and an item type as read-only computed properties.
 */
package app.model

import app.ui.common.DiffItem

/**
 *    UI holder for place holder
 */
class PlaceholderItem: DiffItem
{
    override fun areItemsTheSame(oldItem: DiffItem, newItem: DiffItem): Boolean
    {
        TODO("not implemented")
    }

    override fun areContentsTheSame(oldItem: DiffItem, newItem: DiffItem): Boolean
    {
        TODO("not implemented")
    }

    val itemCount: Int get()
    {
        TODO("not implemented")
    }

    val itemType: Int get()
    {
        TODO("not implemented")
    }
}
