/*
 * Binds one row, either a header button or a photo cell, and sets its click to a listener object
 * that gets the item and this holder.
 */
package app.music.select

import android.content.ContentUris
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.sylerio.copy_data.R

class PhotoViewHolder(itemView: View, val callback: (PhotoModel, Int) -> Unit) :
    RecyclerView.ViewHolder(itemView) {
    fun bind(item: PhotoModel) {
        // Header rows show the title and the selection icon on the MaterialButton.
        if (item.isTitle) {
            with(itemView.findViewById<MaterialButton>(R.id.checkbox)) {
                text = item.title
                setIconResource(if (item.selected) R.drawable.ic_sel else R.drawable.ic_unsel)
                setOnClickListener(PhotoToggleClick(item, this@PhotoViewHolder))
            }
        } else {
            // Glide loads the image from the MediaStore external images URI with item.id appended,
            // then the status icon is set and the whole cell is made clickable. Each bind replaces
            // the listener, so a recycled holder always refers to its current item.
            with(itemView) {
                Glide.with(this)
                    .load(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, item.id))
                    .into(findViewById<ImageView>(R.id.iv_photo))
                findViewById<ImageView>(R.id.iv_status).setImageResource(
                    if (item.selected) R.drawable.ic_sel else R.drawable.ic_unsel
                )
                setOnClickListener(PhotoSelectClick(item, this@PhotoViewHolder))
            }
        }
    }
}
