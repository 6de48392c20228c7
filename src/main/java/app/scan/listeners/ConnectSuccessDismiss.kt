/*
 * Ends the scan screen with RESULT_OK and an intent whose "isScan" extra is true.
 */
package app.scan.listeners

import android.app.Activity
import android.content.Intent
import com.sylerio.copy_data.ui.activity.scan.ScanActvity

class ConnectSuccessDismiss(private val activity: ScanActvity) : () -> Unit {
    override fun invoke() {
        val intent = Intent().apply {
            putExtra("isScan", true)
        }
        // The result has to be set before finish so that it is delivered to the calling activity.
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
