/*
 * Handles reward-video load results for AdsSdkInitializer. A loaded ad is stored in rewardAd and
 * given the controller's shared rewardListener. A load error is only logged, and rewardAd keeps
 * its previous value.
 */
package ui.dismiss

import android.util.Log
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd

class RewardLoadListener(private val adController: AdsSdkInitializer) :
    TTAdNative.RewardVideoAdListener {
    override fun onError(code: Int, message: String?) {
        Log.e(adController.tag, "激励加载失败 $code $message")
    }

    override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
        adController.rewardAd = ad
        ad!!.setRewardAdInteractionListener(adController.rewardListener)
    }

    override fun onRewardVideoCached() {

    }

    override fun onRewardVideoCached(ad: TTRewardVideoAd?) {

    }
}
