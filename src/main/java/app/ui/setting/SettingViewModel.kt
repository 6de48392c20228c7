/*
 * Holds the settings screen's recommend flag, read once from the copydata preferences and true
 * when nothing has been saved yet.
 */
package app.ui.setting

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.screen.policy.BaseViewModel

class SettingViewModel(application: Application) : BaseViewModel(application) {

    val recommend = MutableLiveData<Boolean>(
        application.getSharedPreferences("copydata", Context.MODE_PRIVATE)
            .getBoolean("setting_recommend", true)
    )
}
