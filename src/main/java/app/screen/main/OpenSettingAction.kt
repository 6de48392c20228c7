/*
 * Opens the settings screen with a plain startActivity, so MainActivity gets no result back.
 */
package app.screen.main

import android.content.Intent
import com.sylerio.copy_data.ui.activity.main.MainActivity
import com.sylerio.copy_data.ui.activity.setting.SettingActivity

class OpenSettingAction(private val mainActivity: MainActivity) : () -> Unit {
    override fun invoke() {
        Intent(mainActivity, SettingActivity::class.java).also(mainActivity::startActivity)
    }
}
