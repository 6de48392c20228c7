/*
 * Base for an ad controller. Subclasses implement banner loading and destroying, interstitial
 * showing and pending shows. The shared fields hold dismiss and reward callbacks, reward and show
 * flags, a per-key banner view cache, and a main-looper handler that subclasses use to post
 * hideRunnable.
 */
package ui.dismiss

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View

abstract class InterstitialAd(var callback: AdCallback?) {
    var dismissCallback: (() -> Unit)? = null
    var rewardCallback: ((Boolean, Boolean) -> Unit)? = null
    var rewarded = false
    /**
     * AdsProvider sets this before asking for a show; showPending acts only while it is true.
     */
    var canShow = false
    val tag = "Brightway-ADS-${javaClass.simpleName}"
    val banners = HashMap<String, View?>()
    var hideRunnable: Runnable = DelayedDismissTask(this)
    val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    abstract fun loadBanner(activity: Activity, key: String, onLoaded: (View) -> Unit)
    abstract fun showInterstitial(activity: Activity, onClosed: (() -> Unit)?)
    abstract fun showPending()
    abstract fun destroyBanner(key: String, removeView: Boolean)
}
