/*
 * Pushes each new scan result list into the open Wi-Fi list dialog, creating the adapter on first
 * use and hiding the loading spinner. Nothing happens while no dialog is stored or its view is not
 * yet created.
 */
package app.scan.listeners

import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.sylerio.copy_data.R
import app.dialog.SelectForwarder
import app.model.WifiItem
import com.sylerio.copy_data.ui.activity.scan.ScanActvity
import copy.ui.adapter.WifiAdapter

class WifiListObserver(private val activity: ScanActvity) : Observer<List<WifiItem>> {
    override fun onChanged(list: List<WifiItem>) {
        activity.scanList?.let { dialog ->
            dialog.view?.also {
                // The adapter is created only once, so later lists are submitted to the same
                // adapter instead of replacing it on each update.
                if (it.findViewById<RecyclerView>(R.id.recycler)?.adapter == null) {
                    it.findViewById<RecyclerView>(R.id.recycler)?.adapter = WifiAdapter(SelectForwarder(dialog))
                }
                it.findViewById<ProgressBar>(R.id.progressbar)?.visibility = View.GONE
                (it.findViewById<RecyclerView>(R.id.recycler)?.adapter as WifiAdapter).submitList(list)
            }
        }
    }
}
