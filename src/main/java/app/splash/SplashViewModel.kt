/*
 * Keeps the splash screen's permission state as LiveData: a fixed list of permissions to request,
 * a granted flag per group that starts false, and a visibility flag per group loaded once from the
 * private "copydata" preferences. Request results come in through updatePermission, which sets the
 * matching granted flag for observers.
 */
package app.splash

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.screen.policy.BaseViewModel

class SplashViewModel(application: Application): BaseViewModel(application) {
    /**
     * Storage takes two entries here, read and write.
     */
    val permissions = arrayOf(
        android.Manifest.permission.READ_EXTERNAL_STORAGE,
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
        android.Manifest.permission.CAMERA,
        android.Manifest.permission.ACCESS_FINE_LOCATION)

    val contactGranted: MutableLiveData<Boolean> = MutableLiveData(false)

    init {
        liveData { emitSource(contactGranted) }
    }

    /**
     * Read once at construction; a missing "req_contact" key yields false, and later preference
     * edits do not reach this field.
     */
    val contactStatusVisible = MutableLiveData(
        application
            .getSharedPreferences("copydata", Context.MODE_PRIVATE)
            .getBoolean("req_contact", false)
    )

    init {
        liveData { emitSource(contactStatusVisible) }
    }

    val storageGranted: MutableLiveData<Boolean> = MutableLiveData(false)

    init {
        liveData { emitSource(storageGranted) }
    }

    val storageStatusVisible = MutableLiveData(
        application
            .getSharedPreferences("copydata", Context.MODE_PRIVATE)
            .getBoolean("req_storage", false)
    )

    init {
        liveData { emitSource(storageStatusVisible) }
    }

    val cameraGranted: MutableLiveData<Boolean> = MutableLiveData(false)

    init {
        liveData { emitSource(cameraGranted) }
    }

    val cameraStatusVisible = MutableLiveData(
        application
            .getSharedPreferences("copydata", Context.MODE_PRIVATE)
            .getBoolean("req_camera", false)
    )

    init {
        liveData { emitSource(cameraStatusVisible) }
    }

    // type 0 is storage, type 1 is camera
    fun updatePermission(type: Int, granted: Boolean) {
        // Any other type is ignored, so contactGranted never changes here; setting value must
        // happen on the main thread.
        when(type) {
            0 -> {
                storageGranted.value = granted
            }
            1 -> {
                cameraGranted.value = granted
            }
        }
    }
}
