/*
 * Shows MusicModel rows as a button with the track name plus a selection icon, and uses
 * MusicDiffCallback to find list changes. Each new holder gets an ItemClickReference that wraps
 * this adapter. Each full bind attaches a MusicSelectClick for that row's item, so taps are routed
 * back through the adapter. A bind that carries a payload only redraws the icon from the item's
 * selected flag.
 */
package app.music.select

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.recyclerview.widget.ListAdapter
import com.sylerio.copy_data.R

/**
 * onItemToggle is not called in this file; clicks reach it through MusicSelectClick and
 * ItemClickReference.
 */
class MusicAdapter(val onItemToggle: (MusicModel) -> Unit
) : ListAdapter<MusicModel, MusicViewHolder>(MusicDiffCallback()) {

    override fun onBindViewHolder(holder: MusicViewHolder, position: Int) {
        // Empty because we handle binding in onBindViewHolder with payloads
    }

    override fun onBindViewHolder(holder: MusicViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full bind, which sets the text, the icon and a fresh click
        // listener for the item now at this position.
        if (payloads.isEmpty()) {
            val itemView = holder.itemView
            val item = getItem(position)
            itemView.findViewById<Button>(R.id.btn).text = item.name
            itemView.findViewById<ImageView>(R.id.iv_status).setImageResource(if (!item.selected) R.drawable.ic_unsel else R.drawable.ic_sel)
            itemView.findViewById<Button>(R.id.btn).setOnClickListener(MusicSelectClick(item, holder))
        } else {
            // A payload only refreshes the selection icon
            val itemView = holder.itemView
            val item = getItem(position)
            itemView.findViewById<ImageView>(R.id.iv_status).setImageResource(if (!item.selected) R.drawable.ic_unsel else R.drawable.ic_sel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MusicViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_music, parent, false)
        val reference = ItemClickReference(this)
        return MusicViewHolder(view, reference)
    }

}
