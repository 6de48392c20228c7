/*
 * Robolectric tests of the start flow. The splash screen routes either to the main screen or to
 * the permission guide. The guide shows a consent dialog until the "privacy" preference is saved,
 * and then asks for storage, camera and location permissions in turn. Helpers build each screen,
 * drain the main looper so posted work runs, and read the intents the activities start. Consent
 * lives in shared preferences and grants live in the shadow application, so each test sets them
 * before it builds the splash or the guide. Permission answers are simulated by handing the guide
 * the result of the system's request-permissions activity.
 */
package com.sylerio.copy_data.start

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.edit
import androidx.startup.InitializationProvider
import app.dialog.PrivacyDialog
import com.sylerio.copy_data.R
import com.sylerio.copy_data.ui.activity.PrivacyPolicyActivity
import com.sylerio.copy_data.ui.activity.main.MainActivity
import com.sylerio.copy_data.ui.activity.permission.PermissionActivity
import com.sylerio.copy_data.ui.activity.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StartScreensTest {
    /**
     * The Robolectric application; its shadow holds the granted and denied permissions that both
     * the splash and the guide check.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use opens the "copydata" preferences again and sees writes made by the
     * screens; the tests read and write its "privacy" flag.
     */
    private val prefs get() = app.getSharedPreferences("copydata", Context.MODE_PRIVATE)
    /**
     * The tests index this array by request order: 0 and 1 are the storage pair, asked together, 2
     * is the camera and 3 is location.
     */
    private val all = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
    )

    @Before
    fun startup() {
        // Runs the androidx startup initializers under the "<package>.androidx-startup" authority
        // before each test, as app start would on a device.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
    }

    /**
     * Runs every task queued on the main looper; it is needed after setup and after clicks because
     * the screens post their navigation and dialog work.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Takes the splash through create, start and resume, runs its posted work, and requires that
     * it finished. It then takes the next intent it started off the shadow's queue, so a second
     * call sees only the next launch.
     */
    private fun splashRoute(): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        assertTrue(splash.isFinishing)
        return shadowOf(splash).nextStartedActivity
    }

    /**
     * Starts the guide with the given intent and drains the looper, so its consent dialog or its
     * first permission request is already in place.
     */
    private fun guide(intent: Intent): ActivityController<PermissionActivity> =
        Robolectric.buildActivity(PermissionActivity::class.java, intent).setup().also { idle() }

    /**
     * Answers the permission request on screen as the system's dialog does: the guide pauses, the
     * dialog's result comes back, the guide resumes.
     */
    private fun answer(controller: ActivityController<PermissionActivity>, grant: Boolean): Array<String> {
        val activity = controller.get()
        val request = shadowOf(activity).lastRequestedPermission
        var dialog = shadowOf(activity).nextStartedActivity
        // Robolectric records each permission request as a started activity with this action;
        // earlier started intents are skipped so that the result goes to the request itself.
        while (dialog.action != "android.content.pm.action.REQUEST_PERMISSIONS") dialog = shadowOf(activity).nextStartedActivity
        // The shadow app is granted first, so that permission checks made while the result is
        // handled agree with the reported result.
        if (grant) shadowOf(app).grantPermissions(*request.requestedPermissions)
        // The guide pauses before the result arrives and resumes after it, the order a real system
        // dialog causes; the guide re-checks on resume.
        controller.pause()
        // One result per requested name; for example, the storage pair gets two entries, both
        // granted or both denied.
        val results = IntArray(request.requestedPermissions.size) { if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
        shadowOf(activity).receiveResult(dialog, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results))
        idle()
        controller.resume()
        idle()
        // The names of the request just answered, so a caller can check which group was asked and
        // in what order.
        return request.requestedPermissions
    }

    @Test
    fun firstStartWithoutConsentShowsTheAgreementWhoseLinksOpenThePagesAndAcceptSavesIt() {
        // No consent is saved, so the splash sends the user to the guide and marks the launch with
        // "launcher" set to true.
        val route = splashRoute()
        assertEquals(PermissionActivity::class.java.name, route.component!!.className)
        assertTrue(route.getBooleanExtra("launcher", false))

        val activity = guide(route).get()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<PrivacyDialog>().single()
        assertTrue(dialog.requireDialog().isShowing)

        // the two links of the text open the agreement and the policy pages
        val tip = dialog.requireView().findViewById<TextView>(R.id.tv_tip).text as Spanned
        // The spans are sorted by where they start in the text, so the first is the user agreement
        // link and the second is the privacy policy link, as asserted below.
        val links = tip.getSpans(0, tip.length, ClickableSpan::class.java).sortedBy { tip.getSpanStart(it) }
        val pages = links.map {
            // Each click starts a page, and the intent is taken right after it, so the pages list
            // lines up with the links.
            it.onClick(dialog.requireView())
            shadowOf(activity).nextStartedActivity
        }
        assertEquals(listOf(PrivacyPolicyActivity::class.java.name, PrivacyPolicyActivity::class.java.name), pages.map { it.component!!.className })
        assertEquals(app.getString(R.string.privary_agreement_title_userAgreement), pages[0].getStringExtra("title"))
        assertEquals(app.getString(R.string.user_agreement_link), pages[0].getStringExtra("url"))
        assertEquals(app.getString(R.string.privary_agreement_title_privacyPolicy), pages[1].getStringExtra("title"))
        assertEquals(app.getString(R.string.privacy_policy_link), pages[1].getStringExtra("url"))
        // the page shows its title and loads its URL
        val page = Robolectric.buildActivity(PrivacyPolicyActivity::class.java, pages[1]).setup().get()
        assertEquals(pages[1].getStringExtra("title"), page.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(pages[1].getStringExtra("url"), shadowOf(page.findViewById<android.webkit.WebView>(R.id.webview)).lastLoadedUrl)

        // Accepting saves the flag and removes the dialog, while the guide itself stays open to
        // ask for permissions.
        dialog.requireView().findViewById<android.view.View>(R.id.btn_done).performClick()
        idle()
        assertTrue(prefs.getBoolean("privacy", false))
        assertTrue(activity.supportFragmentManager.fragments.none { it is PrivacyDialog })
        assertFalse(activity.isFinishing)
    }

    @Test
    fun rejectingTheAgreementLeaves() {
        // The preferences hold no consent, so the dialog appears. Cancelling it finishes the guide
        // and leaves the flag unset.
        val activity = guide(Intent(app, PermissionActivity::class.java).putExtra("launcher", true)).get()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<PrivacyDialog>().single()
        dialog.requireView().findViewById<android.view.View>(R.id.btn_cancel).performClick()
        idle()
        assertTrue(activity.isFinishing)
        assertFalse(prefs.getBoolean("privacy", false))
    }

    @Test
    fun startWithConsentGoesToMainWhenAllIsGrantedElseToTheGuide() {
        // With consent saved and all four permissions granted the splash goes to the main screen;
        // denying only the camera sends it back to the guide.
        prefs.edit { putBoolean("privacy", true) }
        shadowOf(app).grantPermissions(*all)
        assertEquals(MainActivity::class.java.name, splashRoute().component!!.className)

        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        val route = splashRoute()
        assertEquals(PermissionActivity::class.java.name, route.component!!.className)
        assertTrue(route.getBooleanExtra("launcher", false))
    }

    @Test
    fun grantingOnTheGuideUpdatesItsStateAndGoesOnToMain() {
        prefs.edit { putBoolean("privacy", true) }
        // Consent was saved before the guide was built, so it shows no dialog and waits for the
        // grant button.
        val controller = guide(Intent(app, PermissionActivity::class.java).putExtra("launcher", true))
        val activity = controller.get()
        assertTrue(activity.supportFragmentManager.fragments.none { it is PrivacyDialog })

        // The button starts the request sequence; each answer below returns the group that was
        // asked, and the next request follows that result.
        activity.findViewById<android.view.View>(R.id.btn_grant).performClick()
        idle()
        // storage (the pair), then camera, then location, each asked once
        assertEquals(listOf(all[0], all[1]), answer(controller, true).toList())
        assertEquals(true, activity.viewModel.storageGranted.value)
        assertEquals(listOf(all[2]), answer(controller, true).toList())
        assertEquals(listOf(all[3]), answer(controller, true).toList())
        assertEquals(true, activity.viewModel.cameraGranted.value)
        assertEquals(true, activity.viewModel.locationGranted.value)

        // Once the last group is granted, the guide launched with the "launcher" extra starts the
        // main screen and finishes.
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    /** Storage refused for good on the guide, its reason shown, and the app's settings opened from there. */
    private fun refuseStorageAndOpenSettings(controller: ActivityController<PermissionActivity>): Intent {
        val activity = controller.get()
        activity.findViewById<android.view.View>(R.id.btn_grant).performClick()
        idle()
        // refused with no rationale to show: "never ask again"
        answer(controller, false)
        // The latest dialog must be an AlertDialog whose message is the storage description; its
        // positive button leads to the app's settings.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.storage_permission_description), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // The intent the guide started from that button.
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun aPermissionRefusedForGoodShowsItsReasonAndOpensTheAppSettings() {
        prefs.edit { putBoolean("privacy", true) }
        val controller = guide(Intent(app, PermissionActivity::class.java))
        val activity = controller.get()
        val settings = refuseStorageAndOpenSettings(controller)
        // The settings screen is opened for this app's own package through a "package:" data URI.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:${app.packageName}", settings.dataString)

        // granted there: back on the guide, the next group is asked
        shadowOf(app).grantPermissions(all[0], all[1])
        // Pausing and resuming stands in for coming back from the settings screen; on resume the
        // guide checks again and moves on to the camera.
        controller.pause().resume()
        idle()
        assertEquals(listOf(all[2]), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun everythingGrantedInTheAppSettingsEndsTheGuideWithOk() {
        // This guide is built without the "launcher" extra, and once everything is granted it ends
        // with RESULT_OK rather than opening another screen.
        prefs.edit { putBoolean("privacy", true) }
        val controller = guide(Intent(app, PermissionActivity::class.java))
        refuseStorageAndOpenSettings(controller)
        shadowOf(app).grantPermissions(*all)
        controller.pause().resume()
        idle()
        assertTrue(controller.get().isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).resultCode)
    }
}
