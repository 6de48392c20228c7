/*
 * Fills one storage row from its model, clips it to an outline and lets only the applications row
 * respond to clicks.
 */
package app.storage

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.ui.common.ItemViewHolder
import com.sylerio.copy_data.R
import com.sylerio.copy_data.ui.activity.apk.ApkActivity

class StorageViewHolder(view: View): ItemViewHolder<StorageModel>(view) {

    override fun bind(data: StorageModel, position: Int, count: Int) {
        itemView.findViewById<AppCompatImageView>(R.id.iv_icon).setImageResource(data.icon)
        itemView.findViewById<TextView>(R.id.tv_title).setText(data.title)
        itemView.findViewById<TextView>(R.id.tv_path).text = data.path
        itemView.background = ColorDrawable(Color.parseColor("#EEEEEE"))

        // Clipping makes the gray background follow the provider's outline.
        itemView.outlineProvider = StorageOutlineProvider()
        itemView.clipToOutline = true
        // The apps row opens the screen that installs the received apps kept in that folder.
        itemView.setOnClickListener(if (data.title != R.string.storage_application) null else View.OnClickListener {
            it.context.startActivity(Intent(it.context, ApkActivity::class.java))
        })
    }
}
