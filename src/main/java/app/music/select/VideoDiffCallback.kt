/*
 * Compares video rows for DiffUtil, first by object identity and then by equals.
 */
package app.music.select

import androidx.recyclerview.widget.DiffUtil

class VideoDiffCallback : DiffUtil.ItemCallback<VideoModel>() {

    override fun areItemsTheSame(oldItem: VideoModel, newItem: VideoModel): Boolean {
        // A fresh instance holding equal data counts as a different item, not as an update of the
        // old one.
        return oldItem === newItem
    }

    override fun areContentsTheSame(oldItem: VideoModel, newItem: VideoModel): Boolean {
        return oldItem == newItem
    }
}
