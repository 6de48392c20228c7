/*
 * Coordinates banners and interstitials through an optional InterstitialAd controller and serves
 * as that controller's AdCallback. showBanner reuses a cached view or asks the controller to load
 * one. loadInterstitialAd stores the caller's callback, points the controller's dismiss hook at
 * clearCallback, asks it to show, and posts hideRunnable on the main looper. clearCallback runs
 * the stored callback and then nulls it, so later calls do nothing. onAdDismissed only drops it.
 * Each LiveData is a read-only view of a private mutable holder.
 */
package ui.dismiss

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * banner视图管理，通过key区分，并记录每个Activity请求过的key
 */
class AdsProvider : AdCallback {
    var interstitialAd: InterstitialAd? = null
    private var dismissCallback: (() -> Unit)? = null
    var activity: Activity? = null
    private val hideRunnable: Runnable =
        ViewDismissTask(this)
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    var currentKey: String = ""
    val keyGroups = HashMap<String, ArrayList<String>>()
    val hiddenKeys = ArrayList<String>()
    private val mutableVisible = MutableLiveData<Boolean>()
    val adsReadyLiveData: LiveData<Boolean> = mutableVisible
    private val mutableBanner = MutableLiveData<Pair<String, View>>()
    val adsLiveData: LiveData<Pair<String, View>> = mutableBanner

    override fun onAdClosed() {

    }

    override fun onAdDismissed() {
        dismissCallback = null
    }

    override fun clearCallback() {
        dismissCallback?.invoke()
        dismissCallback = null
    }

    fun showBanner(activity: Activity, key: String, callback: (View) -> Unit) {
        // With no controller, nothing loads and the callback never runs, but the key is still
        // recorded below.
        interstitialAd?.run {
            if (banners[key] == null) {
                loadBanner(activity, key, callback)
            } else {
                val view = banners[key]!!
                // A View can have only one parent, so the cached view is detached before the
                // caller adds it elsewhere. Adding it while still attached throws
                // IllegalStateException.
                view.parent?.let {
                    (it as ViewGroup).removeView(view)
                }
                callback(view)
            }
        }
        if (keyGroups[activity.javaClass.simpleName] == null) {
            keyGroups[activity.javaClass.simpleName] = arrayListOf()
        }
        // Keys are appended on every call, so the same key shown twice appears twice in the list.
        keyGroups[activity.javaClass.simpleName]?.add(key)
    }

    /**
     * Asks the controller to show its interstitial; the callback runs once, when the ad closes, or
     * after [delay] ms when no ad could be shown by then. With no controller it runs at once.
     */
    fun loadInterstitialAd(activity: Activity, delay: Int, callback: (() -> Unit)?) {
        // With no controller, the callback runs at once and the method returns; a null callback
        // yields Unit.
        val ad = interstitialAd ?: return callback?.invoke() ?: Unit
        this.activity = activity
        dismissCallback = callback
        // Both the controller's dismiss hook and the onClosed argument route to clearCallback, so
        // whichever fires first releases the caller and the other finds nothing to run.
        ad.dismissCallback = ::clearCallback
        ad.canShow = true
        ad.showInterstitial(activity, ::clearCallback)
        mainHandler.postDelayed(hideRunnable, delay.toLong())
    }

    override fun onError(msg: String) {

    }

}
