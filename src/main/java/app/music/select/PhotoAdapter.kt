/*
 * Feeds one RecyclerView list that mixes group header rows and photo rows, picking the layout for
 * each row from PhotoModel.isTitle. Full binds go to PhotoViewHolder.bind, and every holder gets
 * the click callback passed to this adapter. A bind that carries any payload only swaps the
 * selection icon of the row, so the image and the click listeners are left as they are.
 */
package app.music.select

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.ListAdapter
import com.google.android.material.button.MaterialButton
import com.sylerio.copy_data.R

private const val VIEW_TYPE_NORMAL = 2
private const val VIEW_TYPE_TITLE = 1

class PhotoAdapter(private val callback: (PhotoModel, Int) -> Unit): ListAdapter<PhotoModel, PhotoViewHolder>(
    PhotoDiffCallback()
) {
    /**
     * Headers report 1 and photos report 2; onCreateViewHolder inflates the photo layout for 2 and
     * the group layout for anything else.
     */
    override fun getItemViewType(position: Int) = if (getItem(position).isTitle) VIEW_TYPE_TITLE else VIEW_TYPE_NORMAL

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int, payloads: MutableList<Any>) {
        // A non-empty payload list skips the full bind, for example the payload 1 that the
        // fragment passes to notifyItemRangeChanged.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            getItem(position).run {
                if (isTitle) {
                    with(holder.itemView.findViewById<MaterialButton>(R.id.checkbox)) {
                        setIconResource(if (selected) R.drawable.ic_sel else R.drawable.ic_unsel)
                    }
                } else {
                    with(holder.itemView.findViewById<ImageView>(R.id.iv_status)) {
                        setImageResource(if (selected) R.drawable.ic_sel else R.drawable.ic_unsel)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return PhotoViewHolder(
            layoutInflater.inflate(
                when (viewType) {
                    VIEW_TYPE_NORMAL -> R.layout.item_photo
                    else -> R.layout.item_photo_group
                }, parent, false
            ), callback
        )
    }
}
