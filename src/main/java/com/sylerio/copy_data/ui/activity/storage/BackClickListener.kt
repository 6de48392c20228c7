package com.sylerio.copy_data.ui.activity.storage

import android.view.View

/**
 * Closes the storage screen from its back arrow.
 */
class BackClickListener(private val activity: StorageActivity) : View.OnClickListener {
    /**
     * No result is set before the screen closes.
     */
    override fun onClick(view: View) {
        activity.finish()
    }
}
