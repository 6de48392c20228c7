/*
 * Matches rows by object identity, then compares all four MusicModel fields, selected included.
 */
package app.music.select

import androidx.recyclerview.widget.DiffUtil

class MusicDiffCallback: DiffUtil.ItemCallback<MusicModel>() {
    override fun areItemsTheSame(oldItem: MusicModel, newItem: MusicModel) = oldItem === newItem
    override fun areContentsTheSame(oldItem: MusicModel, newItem: MusicModel) = oldItem == newItem
}
