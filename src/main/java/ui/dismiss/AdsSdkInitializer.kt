/*
 * Loads and shows banner, interstitial and reward-video ads through the bytedance openadsdk
 * TTAdNative loader. idManager and loader must be assigned before any load, because every load and
 * each lazy slot reads them. For interstitials, reloadInterstitial requests an ad, and
 * loadListener keeps the first result in expressAd and renders it. showInterstitial or showPending
 * then shows it and posts hideRunnable one second later. interactionListener's onAdShow cancels
 * that post, and its onAdDismiss reloads and releases the waiting caller. Banners are tracked per
 * key in bannerAds, and reward videos go through RewardLoadListener and RewardInteractionListener.
 */
package ui.dismiss

import android.app.Activity
import android.content.pm.PackageManager
import android.util.Log
import android.view.View
import android.view.ViewGroup
import app.meta.CsjMetaReader
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd

class AdsSdkInitializer(callback: AdCallback?) : InterstitialAd(callback) {
    /**
     * Reading this before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var idManager: CsjMetaReader
    private var expressAd: TTNativeExpressAd? = null
    private var pendingActivity: Activity? = null
    lateinit var loader: TTAdNative
    /**
     * Built once, on first use; a later change to the banner id in idManager is not picked up.
     */
    private val bannerSlot by lazy {
        AdSlot.Builder()
            .setCodeId(idManager.csjBanner)
            .setAdCount(1)
            .setSupportDeepLink(true)
            .setExpressViewAcceptedSize(360F, 50F)
            .setImageAcceptedSize(640, 100).build()
    }
    private val interactionSlot by lazy {
        AdSlot.Builder()
            .setCodeId(idManager.csjInterstitial)
            .setAdCount(1)
            .setSupportDeepLink(true)
            .setExpressViewAcceptedSize(360F, 640F)
            .setImageAcceptedSize(1080, 1920).build()
    }
    /**
     * The reward code id is read from the manifest meta-data entry csj_reward_id, not from
     * idManager.
     */
    private val rewardSlot by lazy {
        AdSlot.Builder()
            .setCodeId(
                with(idManager) {
                    context.packageManager.getApplicationInfo(
                        context.packageName,
                        PackageManager.GET_META_DATA
                    ).metaData["csj_reward_id"]
                }.toString()
            )
            .setSupportDeepLink(true)
            .setAdCount(1)
            .setExpressViewAcceptedSize(360F, 640F)
            .setImageAcceptedSize(1080, 1920)
            .setRewardName(idManager.csjRewardName)
            .setRewardAmount(1)
            .setOrientation(TTAdConstant.VERTICAL)
            .build()
    }
    /**
     * Maps each banner key to its ad. destroyBanner sets the entry to null instead of removing it,
     * and onRenderSuccess uses that null to withhold a destroyed banner's view.
     */
    private val bannerAds = HashMap<String, TTNativeExpressAd?>()
    /**
     * Shared by every interstitial request. A load failure destroys and clears the current ad, so
     * showPending takes its no-ad path.
     */
    private val loadListener = object : TTAdNative.NativeExpressAdListener {
        override fun onError(code: Int, message: String?) {
            expressAd?.destroy()
            expressAd = null
            Log.e(tag, "插屏加载失败 ${idManager.csjInterstitial} $code $message")
        }

        override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>?) {
            // Only the first ad is kept; a null or empty list leaves expressAd null.
            expressAd = ads?.firstOrNull()
            expressAd?.setExpressInteractionListener(interactionListener)
            expressAd?.render()
        }
    }

    override fun loadBanner(activity: Activity, key: String, onLoaded: (View) -> Unit) {
        // With an empty id the request ends here, and neither onLoaded nor callback.onError is
        // called.
        if (idManager.csjBanner.isEmpty()) {
            Log.e(tag, "穿山甲 banner id 为空")
            return
        }
        // Only a repeat of the latest key destroys the old ad first. For loads of "a", "b", "b",
        // only the first "b" is destroyed and "a" stays alive.
        if (key == currentKey) {
            destroyBanner(key, true)
        }
        currentKey = key
        loader.loadBannerExpressAd(bannerSlot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String?) {
                Log.e(tag, "banner加载失败 $code $message")
                callback?.onError("${this@AdsSdkInitializer.javaClass.simpleName}:$code ${message ?: "未知原因"}")
            }

            override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                ads?.firstOrNull()?.run {
                    // Stored before rendering, so onRenderSuccess delivers the view unless
                    // destroyBanner nulls the entry in between.
                    bannerAds[key] = this
                    setExpressInteractionListener(object :
                        TTNativeExpressAd.ExpressAdInteractionListener {
                        override fun onAdClicked(view: View?, type: Int) {
                        }

                        override fun onAdShow(view: View?, type: Int) {
                        }

                        override fun onRenderFail(view: View?, msg: String?, code: Int) {
                            Log.e(tag, "banner渲染失败 $msg $code")
                            callback?.onError(
                                "${this@AdsSdkInitializer.javaClass.simpleName}:${msg ?: "未知原因"}"
                            )
                        }

                        override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                            view?.run {
                                // Gives the ad view a generated unique id whenever it arrives
                                // without one.
                                if (id == View.NO_ID) {
                                    id = View.generateViewId()
                                }
                                if (bannerAds[key] != null) {
                                    onLoaded(view)
                                }
                            }
                        }
                    })
                    render()
                    val adView = expressAdView
                    setDislikeCallback(
                        activity,
                        object : TTAdDislike.DislikeInteractionCallback {
                            override fun onShow() {
                            }

                            override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                                // A dislike choice only hides the view; the ad stays in bannerAds
                                // and is not destroyed.
                                adView.visibility = View.GONE
                            }

                            override fun onCancel() {
                            }
                        })
                }
            }
        })
    }

    /**
     * Holds the key of the latest loadBanner call; it starts empty, so a first load destroys
     * nothing.
     */
    private var currentKey = ""

    override fun showInterstitial(activity: Activity, onClosed: (() -> Unit)?) {
        // Without an interstitial id, the caller is released at once and canShow is cleared, so
        // showPending does nothing.
        if (idManager.csjInterstitial.isEmpty()) {
            Log.e(tag, "穿山甲插屏id为空")
            canShow = false
            onClosed?.invoke()
            return
        }
        // If no ad is ready, nothing shows now. pendingActivity is still stored so showPending can
        // show the ad later while canShow stays true.
        if (expressAd != null) {
            try {
                expressAd?.showInteractionExpressAd(activity)
                // Cleared after a show so showPending cannot show the same ad again. The 1000 ms
                // post runs only if onAdShow has not cancelled it by then.
                canShow = false
                handler.postDelayed(
                    hideRunnable,
                    1_000L
                )
            } catch (e: Exception) {
                // If showing throws, the caller is released through both the AdCallback and
                // onClosed.
                callback?.onAdDismissed()
                onClosed?.invoke()
            }
        }
        pendingActivity = activity
    }

    /**
     * The listener is detached before destroy so no late render callback reaches onLoaded. The
     * view is then removed from its parent and given 0×0 layout params.
     */
    override fun destroyBanner(key: String, removeView: Boolean) {
        bannerAds[key]?.run {
            setExpressInteractionListener(null)
            destroy()
            expressAdView?.run {
                parent?.let {
                    (parent as ViewGroup).removeView(this)
                }
                layoutParams =
                    ViewGroup.LayoutParams(0, 0)
            }
        }
        bannerAds[key] = null
    }

    /**
     * Acts only while canShow is still true, that is, after showInterstitial found no ad. If an ad
     * has loaded since then, it is shown on pendingActivity; otherwise the waiting caller is
     * released and a new load starts.
     */
    override fun showPending() {
        if (canShow) {
            val ad = expressAd
            if (ad != null) {
                try {
                    ad.showInteractionExpressAd(pendingActivity!!)
                    handler.postDelayed(
                        hideRunnable,
                        1_000L
                    )
                } catch (e: Exception) {
                    dismissCallback?.invoke()
                    callback?.onAdDismissed()
                }
            } else {
                pendingActivity = null
                dismissCallback?.invoke()
                dismissCallback = null
                callback?.onAdDismissed()
                reloadInterstitial()
            }
        }
    }

    /**
     * onAdShow cancels the pending hideRunnable, so that runnable only runs when the ad has not
     * appeared within one second.
     */
    private val interactionListener = object : TTNativeExpressAd.AdInteractionListener {
        override fun onAdClicked(view: View?, type: Int) {
        }

        override fun onAdShow(view: View?, type: Int) {
            handler.removeCallbacks(hideRunnable)
        }

        // The next ad starts loading before the caller is released. dismissCallback is nulled so
        // it fires once per show.
        override fun onAdDismiss() {
            reloadInterstitial()
            pendingActivity = null
            dismissCallback?.invoke()
            dismissCallback = null
            callback?.onAdDismissed()
        }

        // A render failure leaves expressAd null and starts no reload; a later dismiss or
        // showPending's no-ad path loads again.
        override fun onRenderFail(view: View?, msg: String?, code: Int) {
            expressAd?.destroy()
            expressAd = null
            Log.e(tag, "插屏渲染失败 $msg $code")
        }

        override fun onRenderSuccess(view: View?, width: Float, height: Float) {
        }
    }

    /**
     * The old ad's listener is detached before destroy so it sends no more callbacks; expressAd
     * stays null until loadListener sets the new ad.
     */
    fun reloadInterstitial() {
        expressAd?.setExpressInteractionListener(null)
        expressAd?.destroy()
        expressAd = null
        loader.loadInteractionExpressAd(interactionSlot, loadListener)
    }

    var rewardAd: TTRewardVideoAd? = null
    var rewardActivity: Activity? = null

    /**
     * Created once on first use and reused for every reward request.
     */
    private val rewardLoader by lazy { RewardLoadListener(this) }
    fun loadRewardVideo() {
        loader.loadRewardVideoAd(rewardSlot, rewardLoader)
    }

    /**
     * Captures callback when first accessed, so a later reassignment of callback is not seen by
     * this listener.
     */
    val rewardListener by lazy { RewardInteractionListener(this, callback) }
}
