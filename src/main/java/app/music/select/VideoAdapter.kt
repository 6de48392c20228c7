/*
 * Lists videos as rows, each with a thumbnail, the duration text and a selection icon. The
 * thumbnail is loaded by Glide from the MediaStore content URI built from videoId. A row click
 * goes to VideoSelectClick with the item and its holder, and onVideoSelected passes an item on to
 * the callback that the fragment supplied.
 */
package app.music.select

import android.content.ContentUris
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import com.bumptech.glide.Glide
import com.sylerio.copy_data.R

class VideoAdapter(private val onToggle: (VideoModel) -> Unit) :
    ListAdapter<VideoModel, VideoViewHolder>(VideoDiffCallback()) {

    fun onVideoSelected(video: VideoModel) = onToggle(video)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_video, parent, false)
        return VideoViewHolder(view, VideoItemClickRef(this))
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.itemView) {
            Glide.with(this)
                .load(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, item.videoId))
                .into(findViewById<ImageView>(R.id.iv_video))
            findViewById<TextView>(R.id.tv_duration).text = item.duration
            findViewById<ImageView>(R.id.iv_status).setImageResource(if (item.selected) R.drawable.ic_sel else R.drawable.ic_unsel)
            setOnClickListener(VideoSelectClick(item, holder))
        }
    }
}
