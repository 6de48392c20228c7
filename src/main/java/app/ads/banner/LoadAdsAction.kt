/*
 * Starts LoadAdsJob on the main dispatcher for the current activity, unless that activity is the
 * splash or permission screen. It also calls asyLoadAdParameter whenever the application's
 * currentActivity is non-null.
 */
package app.ads.banner

import com.sylerio.copy_data.ui.App
import com.sylerio.copy_data.ui.activity.permission.PermissionActivity
import com.sylerio.copy_data.ui.activity.splash.SplashActivity
import app.ui.startup.LoadAdsJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoadAdsAction(val app: AdsApplication) : () -> Unit {
    override fun invoke() {
        app.apply {
            if (currentActivity != null) {
                val activity = (app as App).currentActivity
                if (activity != null && activity !is SplashActivity && activity !is PermissionActivity)
                    app.scope.launch(Dispatchers.Main.immediate) { LoadAdsJob(activity, app)() }
                // This runs even when the activity check above skipped the job.
                app.asyLoadAdParameter()
            }
        }
    }
}
