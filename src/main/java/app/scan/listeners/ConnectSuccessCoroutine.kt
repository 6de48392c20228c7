/*
 * Closes the password dialog, then turns the status toast into a success notice and runs its
 * dismiss timer. Because its onFinished becomes ConnectSuccessDismiss, the activity returns its
 * result and closes only after the toast has run.
 */
package app.scan.listeners

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.sylerio.copy_data.R
import app.dialog.ToastDismissTimer
import com.sylerio.copy_data.ui.activity.scan.ScanActvity

class ConnectSuccessCoroutine(private val activity: ScanActvity) {
    fun invokeSuspend() {
        // Runs even when statusView is null, so the password dialog closes in either case.
        activity.connectDialog?.dismiss()
        activity.statusView?.also {
            val dismissCallback = ConnectSuccessDismiss(activity)
            it.onFinished = dismissCallback
            it.view?.findViewById<View>(R.id.progressbar)?.visibility = View.GONE
            it.view?.findViewById<AppCompatImageView>(R.id.iv_status)?.visibility = View.VISIBLE
            it.view?.findViewById<AppCompatImageView>(R.id.iv_status)?.setImageResource(R.drawable.ic_success)
            it.view?.findViewById<AppCompatTextView>(R.id.tv_info)?.setText(R.string.toast_connect_success)
            val duration = it.durationMs
            ToastDismissTimer(it, duration, duration).start()
        }
    }
}
