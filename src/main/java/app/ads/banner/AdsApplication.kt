/*
 * Keeps track of the foreground activity, connects ad loading to the process lifecycle, and saves
 * the ad counters when memory runs low. Activity callbacks update currentActivity, which
 * LoadAdsAction reads later through the action installed in onCreate. In onTrimMemory, the
 * interstitial and banner count maps are written to the "adconfig" preferences and then emptied.
 */
package app.ads.banner

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.webkit.WebView
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads.AdsInstance
import com.sylerio.ads.ui.ApplicationObserver

open class AdsApplication : Application() {
    /**
     * Set when an activity starts, filled in on resume only if it is still null, and cleared only
     * when that same activity is destroyed. For example, if A starts and then B starts, the value
     * is B, and destroying A afterwards leaves it as B.
     */
    var currentActivity: Activity? = null
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Secondary processes get their own WebView data directory
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
            && packageName != Application.getProcessName()
        ) {
            // This runs in attachBaseContext so the suffix is set before any WebView can be
            // created, because WebView does not accept the suffix after it has started.
            WebView.setDataDirectorySuffix(Application.getProcessName())
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The observer's callback receives an object and sets its loadAction to a new
        // LoadAdsAction bound to this application.
        ProcessLifecycleOwner.get().lifecycle.addObserver(ApplicationObserver {
            it.loadAction =
                LoadAdsAction(this@AdsApplication)
        })
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

            }

            override fun onActivityStarted(activity: Activity) {
                currentActivity = activity
            }

            override fun onActivityResumed(activity: Activity) {
                if (currentActivity == null) currentActivity = activity
            }

            override fun onActivityPaused(activity: Activity) {

            }

            override fun onActivityStopped(activity: Activity) {

            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

            }

            override fun onActivityDestroyed(activity: Activity) {
                if (activity == currentActivity) currentActivity = null
            }

        })
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Banner entries are written after interstitial entries, so a key found in both maps keeps
        // the banner count. apply() writes to disk in the background.
        if (AdsInstance.isAdsEnabled()) {
            AdsInstance.appContext.apply {
                val appPreferences =
                    getSharedPreferences(
                        "adconfig",
                        Context.MODE_PRIVATE
                    )
                val editor = appPreferences.edit()
                AdsInstance.interstitialCounts.forEach {
                    editor.putInt(it.key, it.value)
                }
                AdsInstance.bannerCounts.forEach {
                    editor.putInt(it.key, it.value)
                }
                editor.apply()
                // The maps are cleared only after every value has been put into the editor.
                AdsInstance.interstitialCounts.clear()
                AdsInstance.bannerCounts.clear()

            }
        }
    }
}
