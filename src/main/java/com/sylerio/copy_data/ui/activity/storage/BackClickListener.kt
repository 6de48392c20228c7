package app.kit.transfer.ui.activity.storage

import android.view.View
import com.sylerio.copy_data.ui.activity.storage.StorageActivity

/**
 * Closes the storage screen from its back arrow.
 */
class BackClickListener(private val activity: StorageActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.finish()
    }
}
