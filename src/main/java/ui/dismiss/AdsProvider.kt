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
    private var adController: InterstitialAd? = null
    private var dismissCallback: (() -> Unit)? = null
    private var activity: Activity? = null
    private val hideRunnable: Runnable =
        ViewDismissTask(this)
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    private var pendingKey: String = ""
    private var activityKeys = HashMap<String, ArrayList<String>>()
    private val keyHistory = ArrayList<String>()
    private val mutableVisible = MutableLiveData<Boolean>()
    val visible: LiveData<Boolean> = mutableVisible
    private val mutableBanner = MutableLiveData<Pair<String, View?>>()
    val banner: LiveData<Pair<String, View?>> = mutableBanner

    override fun onAdClosed() {

    }

    override fun onAdDismissed() {
        dismissCallback = null
    }

    /**
     * Invokes then clears, so the pending callback runs at most once.
     */
    override fun clearCallback() {
        dismissCallback?.invoke()
        dismissCallback = null
    }

    /**
     * A cached view is detached from its old parent first, since a view can have only one parent.
     * With no controller set, nothing is loaded or delivered.
     */
    fun showBanner(activity: Activity, key: String, callback: (View) -> Unit) {
        adController?.run {
            if (banners[key] == null) {
                loadBanner(activity, key, callback)
            } else {
                val view = banners[key]!!
                view.parent?.let {
                    (it as ViewGroup).removeView(view)
                }
                callback(view)
            }
        }
        // The key is recorded per activity class even when nothing loads; repeated keys are kept
        // as duplicates.
        if (activityKeys[activity.javaClass.simpleName] == null) {
            activityKeys[activity.javaClass.simpleName] = arrayListOf()
        }
        activityKeys[activity.javaClass.simpleName]?.add(key)
    }

    override fun onError(msg: String) {

    }

}
