/*
 * Shows a fixed list of FAQ entries, inflating item_faq for each row and binding it through
 * FaqViewHolder, which builds the nested answer list.
 */
package app.screen.faq

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.ItemViewHolder
import com.sylerio.copy_data.R

class FaqAdapter(val faqs: List<FAQModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return faqs.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates FaqViewHolder; the total count is
        // passed to the holder.
        val model = faqs[position]
        (holder as ItemViewHolder<FAQModel>).bind(model, position, faqs.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_faq, parent, false)
        return FaqViewHolder(view)
    }

}
