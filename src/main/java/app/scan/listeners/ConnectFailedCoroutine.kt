/*
 * Turns the current status toast into a failure notice by hiding the spinner and showing the error
 * icon and text. It then starts a timer over the toast's own duration. If no status toast is
 * stored, nothing happens.
 */
package app.scan.listeners

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.sylerio.copy_data.R
import app.dialog.ToastDismissTimer
import com.sylerio.copy_data.ui.activity.scan.ScanActvity

class ConnectFailedCoroutine(private val activity: ScanActvity) {
    fun invokeSuspend() {
        activity.statusView?.also {
            val dismissCallback = ConnectFailedDismiss(activity)
            // Replacing onFinished here means that closing the toast resets scan state and asks
            // for a rescan, instead of only clearing statusView.
            it.onFinished = dismissCallback
            it.view?.findViewById<View>(R.id.progressbar)?.visibility = View.GONE
            it.view?.findViewById<AppCompatImageView>(R.id.iv_status)?.visibility = View.VISIBLE
            it.view?.findViewById<AppCompatImageView>(R.id.iv_status)?.setImageResource(R.drawable.ic_error)
            it.view?.findViewById<AppCompatTextView>(R.id.tv_info)?.setText(R.string.toast_connect_failed)
            val duration = it.durationMs
            ToastDismissTimer(it, duration, duration).start()
        }
    }
}
