/*
 * Writes the view model's current recommend flag to the copydata preferences, where
 * SettingViewModel reads it back on creation.
 */
package app.ui.setting

import android.content.Context
import com.sylerio.copy_data.ui.App

fun SettingViewModel.saveRecommend() {
    val pref = getApplication<App>().getSharedPreferences("copydata", Context.MODE_PRIVATE)
    val editor = pref.edit()
    editor.putBoolean("setting_recommend", recommend.value!!)
    editor.apply()
}
