/*
 * Lists the answer paragraphs of one FAQ entry, each a string resource id shown through
 * FaqDetailViewHolder in an item_faq_detail row.
 */
package app.screen.faq

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.ItemViewHolder
import com.sylerio.copy_data.R

class FaqDetailAdapter(val infos: List<Int>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return infos.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates FaqDetailViewHolder, so every row
        // is an ItemViewHolder of Int.
        val data = infos[position]
        (holder as ItemViewHolder<Int>).bind(data, position, infos.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_faq_detail, parent, false)
        return FaqDetailViewHolder(view)
    }


}
