/*
 * Holds a row view and a click callback that takes an item and a position.
 */
package app.music.select

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class MusicViewHolder(itemView: View, val clickListener: (MusicModel, Int) -> Unit) : RecyclerView.ViewHolder(itemView) {
}
