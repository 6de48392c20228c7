/*
 * Checks the main screen's navigation under Robolectric: send and receive with permissions
 * granted, the location permission flow with its settings dialog, the avatar to settings, and the
 * transfer progress and stop callbacks reaching the dialogs. Each test starts the androidx.startup
 * provider, opens MainActivity and idles the looper 100 ms after every step. Permission requests
 * are answered by hand from the recorded request intent.
 */
package com.sylerio.copy_data.main

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.startup.InitializationProvider
import app.dialog.TransferDialog
import app.dialog.sheet.TransferResultDialog
import app.music.select.SelectConstants
import app.ui.binding.ProgressBindingBase
import app.ui.binding.ReceiveSendBinding
import com.sylerio.copy_data.R
import com.sylerio.copy_data.ui.activity.main.MainActivity
import com.sylerio.copy_data.ui.activity.scan.ScanActvity
import com.sylerio.copy_data.ui.activity.select.SelectFileActivity
import com.sylerio.copy_data.ui.activity.setting.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Storage permissions are granted in the tests that reach the send and receive paths, so only
     * location varies.
     */
    private val storage = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    @Before
    fun startup() {
        // Creates the androidx.startup provider under its usual authority so the app's startup
        // initializers run before each test.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun main(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    /** Answers the permission request on screen as the system's dialog does. */
    private fun MainActivity.answer(grant: Boolean) {
        val request = shadowOf(this).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), request.requestedPermissions.toList())
        val dialog = shadowOf(this).nextStartedActivity
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", dialog.action)
        if (grant) shadowOf(app).grantPermissions(*request.requestedPermissions)
        shadowOf(this).receiveResult(dialog, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                intArrayOf(if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED)))
        idle()
    }

    private fun MainActivity.click(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    @Test
    fun withPermissionsGrantedSendOpensFileSelectionAndReceiveOpensTheScan() {
        shadowOf(app).grantPermissions(*storage, Manifest.permission.ACCESS_FINE_LOCATION)
        val activity = main()

        activity.click(R.id.btn_send)
        val select = shadowOf(activity).nextStartedActivity
        assertEquals(SelectFileActivity::class.java.name, select.component!!.className)
        // The select screen is expected to be started with the boolean extra "android" set.
        assertTrue(select.getBooleanExtra("android", false))

        // launchClickJob drops taps within a second of the last (its delay runs on the real clock)
        Thread.sleep(1100)
        idle()
        activity.click(R.id.btn_receive)
        assertEquals(ScanActvity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun withLocationMissingReceiveAsksForLocation() {
        shadowOf(app).grantPermissions(*storage)
        val activity = main()

        // refused for good: a dialog leads to the app's settings
        activity.click(R.id.btn_receive)
        activity.answer(false)
        // After a refusal no scan is started; a dialog explaining the setting shows instead.
        assertNull(shadowOf(activity).nextStartedActivity)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.setting_permission_description), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:${app.packageName}", settings.dataString)

        // granted: the receive goes on to the scan
        activity.click(R.id.btn_receive)
        activity.answer(true)
        assertEquals(ScanActvity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun theAvatarOpensTheSettings() {
        val activity = main()
        // The binding is found from the send button, which belongs to the same layout as the
        // avatar.
        val binding = DataBindingUtil.findBinding<ReceiveSendBinding>(activity.findViewById<View>(R.id.btn_send))!!
        binding.settingIcon.performClick()
        idle()
        assertEquals(SettingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun transferProgressAndStopReachTheDialogs() {
        val activity = main()
        val transferDialog = TransferDialog()
        // The dialog is set on the activity so the callbacks below act on it.
        activity.transferDialog = transferDialog
        transferDialog.show(activity.supportFragmentManager, null)
        idle()

        SelectConstants.selectedBytes = 1000
        // With 1000 selected bytes the dialog is expected to show 25 per cent.
        activity.viewModel.transferProgressCallback!!.invoke(2, 250, 750)
        idle()
        val progress = DataBindingUtil.findBinding<ProgressBindingBase>(transferDialog.requireView())!!
        assertEquals("25", progress.percentageText.text.toString())

        activity.viewModel.transferStopCallback!!.invoke()
        idle()
        // Stopping should clear the activity's field, remove the transfer dialog and add the
        // result dialog.
        assertNull(activity.transferDialog)
        assertTrue(activity.supportFragmentManager.fragments.none { it is TransferDialog })
        assertTrue(activity.supportFragmentManager.fragments.any { it is TransferResultDialog })
    }
}
