/*
 * Tells ListAdapter how to diff photo rows.
 */
package app.music.select

import androidx.recyclerview.widget.DiffUtil

class PhotoDiffCallback: DiffUtil.ItemCallback<PhotoModel>() {

    /**
     * Compares by reference, so an equal but separate instance counts as a different row.
     */
    override fun areItemsTheSame(oldItem: PhotoModel, newItem: PhotoModel): Boolean = oldItem === newItem

    override fun areContentsTheSame(oldItem: PhotoModel, newItem: PhotoModel): Boolean = oldItem == newItem

}
