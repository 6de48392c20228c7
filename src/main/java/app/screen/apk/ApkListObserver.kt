/*
 * Receives the scanned APK list, hides the activity's progress bar and hands the list to its
 * ApkAdapter; the cast assumes the recycler view already holds that adapter.
 */
package app.screen.apk

import android.view.View
import androidx.lifecycle.Observer
import app.model.ApkItem
import com.sylerio.copy_data.ui.activity.apk.ApkActivity
import copy.ui.adapter.ApkAdapter

class ApkListObserver(private val activity: ApkActivity) : Observer<List<ApkItem>> {
    override fun onChanged(apks: List<ApkItem>) {
        activity.binding.progressBar.visibility = View.GONE
        (activity.binding.recyclerView.adapter as ApkAdapter).submitList(apks)
    }
}
