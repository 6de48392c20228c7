/*
 * Two rows count as the same item only when they are the same object; their contents compare by
 * data-class equality.
 */
package app.music.select

import androidx.recyclerview.widget.DiffUtil

class AppDiffCallback : DiffUtil.ItemCallback<AppModel>() {
    override fun areItemsTheSame(oldItem: AppModel, newItem: AppModel) = oldItem === newItem
    override fun areContentsTheSame(oldItem: AppModel, newItem: AppModel) = oldItem == newItem
}
