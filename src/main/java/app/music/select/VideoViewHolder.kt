/*
 * Wraps a video row's view and keeps the click callback that the adapter supplies for binding.
 */
package app.music.select

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class VideoViewHolder(itemView: View, callback: (VideoModel, Int) -> Unit) :
    RecyclerView.ViewHolder(itemView) {

    val itemCallback = callback
}
