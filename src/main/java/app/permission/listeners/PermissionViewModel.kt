/*
 * Tracks grant and visibility state as LiveData for three permission slots (storage, camera and
 * location), and drives a queue of permission groups to request. buildRequestQueue refreshes the
 * grant state from the system, then queues one group for each slot that is not granted.
 * advanceRequest writes the current head's state, drops it, and posts event 0 to request the next
 * group or event 1 to finish. Visibility flags are stored in the "copydata" shared preferences
 * once a group has been handled, so they carry over to later instances.
 */
package app.permission.listeners

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.screen.policy.BaseViewModel
import app.ui.common.ConsumableEvent
import com.sylerio.copy_data.ui.App

class PermissionViewModel(application: Application): BaseViewModel(application) {
    val permissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    val storageGranted = MutableLiveData(false)
    val storageGrantedLive = liveData { emitSource(storageGranted) }

    /**
     * Starts from a flag that saveRequestFlag writes, so a slot marked visible once starts visible
     * for every later view model.
     */
    val storageVisible = MutableLiveData(application.getSharedPreferences("copydata", Context.MODE_PRIVATE).getBoolean("req_storage", false))
    val storageVisibleLive = liveData { emitSource(storageVisible) }

    val cameraGranted = MutableLiveData(false)
    val cameraGrantedLive = liveData { emitSource(cameraGranted) }

    val cameraVisible = MutableLiveData(application.getSharedPreferences("copydata", Context.MODE_PRIVATE).getBoolean("req_camera", false))
    val cameraVisibleLive = liveData { emitSource(cameraVisible) }

    val locationGranted = MutableLiveData(false)
    val locationGrantedLive = liveData { emitSource(locationGranted) }

    val locationVisible = MutableLiveData(application.getSharedPreferences("copydata", Context.MODE_PRIVATE).getBoolean("req_location", false))
    val locationVisibleLive = liveData { emitSource(locationVisible) }

    /**
     * Each entry is a group of permission names requested together. Entry 0 is the group being
     * requested now.
     */
    @JvmField
    val requestQueue = ArrayList<Array<String>>()

    /**
     * When set, advanceRequest posts event 1 as soon as the queue becomes empty. When clear, it
     * only ever posts event 0, and posts nothing for an empty queue.
     */
    @JvmField
    var awaitingResult = false

    /**
     * Indexes outside 0 to 2 pick null, and the safe call then skips the assignment.
     */
    fun setGrantedState(index: Int, granted: Boolean) {
        when (index) {
            0 -> storageGranted
            1 -> cameraGranted
            2 -> locationGranted
            else -> null
        }?.value = granted
    }

    fun checkPermissions(): Boolean {
        var allGranted = true

        // Both storage permissions write slot 0, so WRITE's result replaces READ's. For example,
        // READ granted and WRITE denied leaves storageGranted false.
        permissions.forEachIndexed { index, perm ->
            val granted = getApplication<Application>().checkSelfPermission(perm) != PackageManager.PERMISSION_DENIED
            // 0 and 1 are storage, 2 camera, 3 location: slots 0, 0, 1, 2.
            if (granted)
                setGrantedState(maxOf(index - 1, 0), true)
            else {
                setGrantedState(maxOf(index - 1, 0), false)
                allGranted = false
            }
        }

        // A single denial among the four permissions makes the result false.
        return allGranted
    }

    /**
     * Before the head group is dropped, updatePermissionState writes false into that group's
     * granted value and marks the slot visible.
     */
    fun advanceRequest() {
        updatePermissionState(false)

        if (awaitingResult) {
            awaitingResult = false
            // The isNotEmpty guard keeps removeAt(0) from running on an empty list, where it would
            // throw.
            if (requestQueue.isNotEmpty()) requestQueue.removeAt(0)
            if (requestQueue.isEmpty()) {
                events.value = ConsumableEvent(1)
            } else {
                events.value = ConsumableEvent(0)
            }
        } else {
            if (requestQueue.isNotEmpty()) {
                requestQueue.removeAt(0)
                events.value = ConsumableEvent(0)
            }
        }
    }

    fun buildRequestQueue() {
        // Runs first so that the granted values tested below reflect the current system state.
        checkPermissions()
        requestQueue.clear()

        // Comparing with false skips a null value; checkPermissions has just set these values.
        if (storageGranted.value == false) requestQueue.add(arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ))
        if (cameraGranted.value == false) requestQueue.add(arrayOf(Manifest.permission.CAMERA))
        if (locationGranted.value == false) requestQueue.add(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))
    }

    fun updatePermissionState(granted: Boolean) {
        // Only the head group's first permission name chooses the slot. With an empty queue,
        // nothing changes.
        when (requestQueue.firstOrNull()?.get(0) ?: return) {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                storageGranted.value = granted
                // The preference and the visible value are written only the first time a slot
                // reaches this point.
                if (storageVisible.value == false) {
                    saveRequestFlag("req_storage")
                    storageVisible.value = true
                }
            }
            Manifest.permission.CAMERA -> {
                cameraGranted.value = granted
                if (cameraVisible.value == false) {
                    saveRequestFlag("req_camera")
                    cameraVisible.value = true
                }
            }
            Manifest.permission.ACCESS_FINE_LOCATION -> {
                locationGranted.value = granted
                if (locationVisible.value == false) {
                    saveRequestFlag("req_location")
                    locationVisible.value = true
                }
            }
        }
    }

    fun saveRequestFlag(key: String) {
        // This is the same preference file the visible fields read at construction. apply() stores
        // the change in memory at once and writes it to disk asynchronously.
        val sharedPreferences = getApplication<App>().getSharedPreferences("copydata", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putBoolean(key, true)
        editor.apply()
    }
}
