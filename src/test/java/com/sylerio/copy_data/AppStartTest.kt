/*
 * Robolectric test that the app boots into its splash screen. It checks that the manifest's
 * Application is App, runs the androidx.startup provider, and launches the launcher activity with
 * a full lifecycle. After draining the main looper it checks that the splash container holds a
 * SplashFragment whose view is attached.
 */
package com.sylerio.copy_data

import android.os.Looper
import androidx.startup.InitializationProvider
import com.sylerio.copy_data.ui.App
import com.sylerio.copy_data.ui.activity.splash.SplashActivity
import com.sylerio.copy_data.ui.fragment.SplashFragment
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun appStartsAndSplashShowsItsLayout() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        // Creating InitializationProvider by hand runs the androidx.startup initializers before
        // any activity starts; its authority is the package name followed by ".androidx-startup".
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")

        // the manifest's launcher intent names SplashActivity
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertTrue(intent.component!!.className == SplashActivity::class.java.name)
        // setup() takes the activity through create, start, resume and making it visible, all with
        // the launcher intent.
        val activity = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        // Idling runs the tasks pending on the main looper, so work posted during startup, such as
        // fragment transactions, is done before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        // activity_splash hosts SplashFragment, whose fragment_splash view is in the window
        assertNotNull(activity.findViewById(R.id.splash_fragment))
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.splash_fragment)
        assertTrue(fragment is SplashFragment)
        // isAttachedToWindow is true only once the fragment's view has been added to the
        // activity's window.
        assertTrue(fragment!!.requireView().isAttachedToWindow)
    }
}
