/*
 * Base view model that gives subclasses the application context and an event channel carrying
 * string resource ids.
 */
package app.screen.policy

import android.app.Application
import android.content.Context
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.ui.common.ConsumableEvent

open class BaseViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField
    val events = MutableLiveData<ConsumableEvent<Int>>()
    val eventLiveData = liveData { emitSource(events) }

    val context: Context
        get() = getApplication()

    fun postEvent(@StringRes id: Int) {
        // Assigning value rather than using postValue means this must run on the main thread.
        events.value = ConsumableEvent(id)
    }
}
