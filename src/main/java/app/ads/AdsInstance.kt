/*
 * Decides when to show banner ads, interstitial ads and in-app review prompts, using per-key
 * frequency counters, and passes any actual display to adsProvider. Most calls do nothing useful
 * until appContext and adsProvider are assigned. Counters live in two in-memory maps. Each key's
 * counter is seeded from the "adconfig" preferences with a default of 1. Every request bumps its
 * key's count and acts only when the count is a multiple of the interval.
 * tryLoadCommentOrInterstitialAds tries a review prompt first and falls back to an interstitial.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import ui.dismiss.AdsProvider
import com.google.android.play.core.ktx.launchReview
import com.google.android.play.core.ktx.requestReview
import com.google.android.play.core.review.ReviewManagerFactory

object AdsInstance {
    /**
     * Shared by interstitial keys and review-prompt keys, so a key used for both advances a single
     * counter.
     */
    val interstitialCounts = HashMap<String, Int>()
    val bannerCounts = HashMap<String, Int>()
    lateinit var appContext: Context
    var adsEnabled = false

    /**
     * Created on first use, so appContext must be set before showComment runs.
     */
    private val commentManager by lazy {
        ReviewManagerFactory.create(appContext)
    }

    lateinit var adsProvider: AdsProvider

    val adsLiveData: LiveData<Pair<String, View>> get() = adsProvider.adsLiveData
    val adsReadyLiveData: LiveData<Boolean> get() = adsProvider.adsReadyLiveData

    /**
     * Stays false until adsProvider is assigned, even when adsEnabled is true; most entry points
     * check this first.
     */
    fun isAdsEnabled(): Boolean = adsEnabled && ::adsProvider.isInitialized

    suspend fun showComment(activity: Activity) {
        val reviewInfo = commentManager.requestReview()
        commentManager.launchReview(activity, reviewInfo)
    }

    fun loadBannerAd(
        activity: Activity,
        key: String,
        interval: Int,
        callback: (View) -> Unit
    ) {
        if (!isAdsEnabled()) return
        if (!::adsProvider.isInitialized) return
        if (interval == 0) return

        // Only every interval-th request for this key actually shows a banner
        val count = bannerCounts[key] ?: appContext.getSharedPreferences("adconfig", Context.MODE_PRIVATE).getInt(key, 1)
        Log.d("Demo-ADS", "load BannerAd $key")
        // Banner counts are kept only in memory; the preference value seeds a key once per process
        // and is never written back here.
        bannerCounts[key] = count + 1

        if (interval != 0 && count % interval == 0) {
            adsProvider.showBanner(activity, key, callback)
        }
    }

    suspend fun tryLoadComment(
        activity: Activity,
        key: String,
        interval: Int,
        commentIntervalMillis: Long,
        callback: (() -> Unit)?
    ): Boolean {
        if (!isAdsEnabled()) return false
        val prefs = appContext.getSharedPreferences("adconfig", Context.MODE_PRIVATE)
        // Skip while the last review prompt is younger than commentIntervalMillis
        val time = prefs.getLong("commenttime", 0)
        val nowTime = System.currentTimeMillis()
        // With no stored time the value is 0, so the first prompt is limited only by the interval
        // count.
        if (nowTime <= time + commentIntervalMillis) return false

        // The count advances even when the interval check fails, but is persisted only when a
        // prompt fires; e.g. with interval 3 from a fresh start it fires on count 3 and stores 4.
        val count = interstitialCounts[key] ?: prefs.getInt(key, 1)
        interstitialCounts[key] = count + 1

        Log.d("Demo-ADS", "load Comment $key")
        if (interval == 0 || count % interval != 0) return false
        prefs.edit {
            putLong("commenttime", nowTime)
            putInt(key, count + 1)
        }

        // A supplied callback replaces the system review flow entirely; the timestamp and count
        // are already saved either way.
        if (callback != null) {
            callback.invoke()
        } else {
            showComment(activity)
        }

        return true
    }

    suspend fun tryLoadCommentOrInterstitialAds(
        activity: Activity,
        interstitialKey: String,
        interstitialInterval: Int,
        commentKey: String,
        commentInterval: Int,
        commentIntervalMillis: Long,
        delay: Int,
        commentCallback: (() -> Unit)?,
        interstitialCallback: (() -> Unit)?,
    ) {
        // Even with ads disabled, interstitialCallback still runs so the caller's flow continues.
        if (!isAdsEnabled()) return interstitialCallback?.invoke() ?: Unit
        // The empty-key and zero-interval checks short-circuit, so tryLoadComment and its counter
        // update run only for a configured comment key.
        if (TextUtils.isEmpty(commentKey) || commentInterval == 0 || !tryLoadComment(
                activity, commentKey, commentInterval, commentIntervalMillis, commentCallback)) {
            loadInterstitialAd(activity, interstitialKey, interstitialInterval, delay, interstitialCallback)
        } else {
            // A shown review prompt uses up this turn: no interstitial is shown and the
            // interstitial counter is not advanced.
            interstitialCallback?.invoke()
        }
    }

    fun loadInterstitialAd(
        activity: Activity,
        key: String,
        interval: Int = 1,
        delay: Int = 500,
        callback: (() -> Unit)? = null
    ) {
        if (!isAdsEnabled()) return callback?.invoke() ?: Unit

        val count = interstitialCounts[key] ?: appContext.getSharedPreferences("adconfig", Context.MODE_PRIVATE).getInt(key, 1)
        interstitialCounts[key] = count + 1
        Log.d("Demo-ADS", "load InterstitialAd $key")
        // Skipped requests invoke callback at once; e.g. with interval 2 and a starting count of
        // 1, the first call only runs callback and the second reaches adsProvider.
        if (interval == 0 || count % interval != 0) {
            return callback?.invoke() ?: Unit
        }

        if (::adsProvider.isInitialized) {
            adsProvider.loadInterstitialAd(activity, delay, callback)
        } else {
            callback?.invoke()
        }
    }

    fun showBannerAd(activity: Activity, key: String, callback: (View) -> Unit) {
        if (!isAdsEnabled()) return

        if (!::adsProvider.isInitialized) return

        // Shows a banner only when key was present in hiddenKeys, and removes it so a repeat call
        // does nothing.
        if (adsProvider.hiddenKeys.remove(key)) {
            adsProvider.showBanner(activity, key, callback)
        }
    }

    fun setBannerVisible(key: String, visible: Boolean) {
        if (!::adsProvider.isInitialized) return
        adsProvider.run {
            // Making a banner visible passes true for every key grouped under key in keyGroups;
            // hiding passes false for key alone and is skipped when key is currentKey.
            if (visible) {
                keyGroups[key]?.let {
                    for (k in it) {
                        interstitialAd?.destroyBanner(k, true)
                    }
                }
            } else if (currentKey != key ){
                interstitialAd?.destroyBanner(key, false)
            }
        }
    }
}
