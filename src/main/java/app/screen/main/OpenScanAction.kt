/*
 * Opens the scan activity through MainActivity's result launcher, so its result returns to
 * MainActivity's registered callback.
 */
package app.screen.main

import android.content.Intent
import com.sylerio.copy_data.ui.activity.main.MainActivity
import com.sylerio.copy_data.ui.activity.scan.ScanActvity

internal class OpenScanAction(private val mainActivity: MainActivity) : () -> Unit {
    override fun invoke() {
        Intent(mainActivity, ScanActvity::class.java).also(mainActivity.resultLauncher::launch)
    }
}
