/*
 * Starts file selection with the boolean extra "android" set to true, as a plain start that
 * returns no result.
 */
package app.screen.main

import android.content.Intent
import com.sylerio.copy_data.ui.activity.main.MainActivity
import com.sylerio.copy_data.ui.activity.select.SelectFileActivity

class OpenSelectFileAction(private val mainActivity: MainActivity) : () -> Unit {
    override fun invoke() {
        Intent(mainActivity, SelectFileActivity::class.java).apply {
            putExtra("android", true)
        }.also(mainActivity::startActivity)
    }
}
