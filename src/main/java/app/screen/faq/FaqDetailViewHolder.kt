/*
 * Binds one answer row by setting its root TextView's text from a string resource id; position and
 * count are ignored.
 */
package app.screen.faq

import android.view.View
import android.widget.TextView
import app.ui.common.ItemViewHolder

class FaqDetailViewHolder(view: View) : ItemViewHolder<Int>(view) {
    override fun bind(data: Int, position: Int, count: Int) {
        with(itemView as TextView) {
            setText(data)
        }
    }

}
