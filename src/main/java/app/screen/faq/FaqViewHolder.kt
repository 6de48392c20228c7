/*
 * Binds one FAQ row by setting its title text and filling its nested list with that entry's
 * answers.
 */
package app.screen.faq

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.ItemViewHolder
import com.sylerio.copy_data.R

class FaqViewHolder(view: View) : ItemViewHolder<FAQModel>(view) {
    override fun bind(data: FAQModel, position: Int, count: Int) {
        with(itemView) {
            findViewById<TextView>(R.id.tv_title).setText(data.title)
            // A new adapter on each bind keeps a recycled row from showing its previous entry's
            // answers.
            findViewById<RecyclerView>(R.id.recycler).adapter = FaqDetailAdapter(data.infos)
        }
    }
}
