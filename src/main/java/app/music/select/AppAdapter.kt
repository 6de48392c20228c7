/*
 * Lists installed apps, one row per app, with its name and a selected or unselected icon. A row
 * click goes to AppSelectClick with the item and its holder. Each holder is handed this adapter,
 * and onItemSelected passes an item on to the callback that the fragment supplied.
 */
package app.music.select

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import com.sylerio.copy_data.R

class AppAdapter(private val onToggle: (AppModel) -> Unit) :
    ListAdapter<AppModel, AppViewHolder>(AppDiffCallback()) {

    fun onItemSelected(app: AppModel) = onToggle(app)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_app, parent, false)
        return AppViewHolder(view, AppItemClickRef(this))
    }

    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.itemView) {
            findViewById<TextView>(R.id.tv_name).text = item.name
            // The icon is chosen from selected at bind time, so a flipped item shows its new state
            // only after its row is bound again.
            findViewById<ImageView>(R.id.iv_status).setImageResource(if (item.selected) R.drawable.ic_sel else R.drawable.ic_unsel)
            setOnClickListener(AppSelectClick(item, holder))
        }
    }
}
