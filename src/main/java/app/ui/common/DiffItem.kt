/*
 * Lets list items define their own identity and content equality.
 */
package app.ui.common

interface DiffItem {
    fun areItemsTheSame(oldItem: DiffItem, newItem: DiffItem): Boolean
    fun areContentsTheSame(oldItem: DiffItem, newItem: DiffItem): Boolean
}
