/*
 * Relays reward-video events to AdsSdkInitializer. onVideoComplete marks the reward as earned. A
 * close or a skip clears rewardActivity, calls callback.onAdClosed, passes the rewarded flag and
 * true to rewardCallback, then nulls it so it fires once. Only a close starts loading the next
 * reward video, and a skip always reports rewarded as false.
 */
package ui.dismiss

import com.bytedance.sdk.openadsdk.TTRewardVideoAd

class RewardInteractionListener(
    private val adController: AdsSdkInitializer,
    private val callback: AdCallback?
) : TTRewardVideoAd.RewardAdInteractionListener {
    override fun onAdShow() {
    }

    override fun onAdVideoBarClick() {
    }

    override fun onAdClose() {
        adController.rewardActivity = null
        callback?.onAdClosed()
        with(adController) {
            adController.rewardCallback?.invoke(rewarded, true)
            adController.rewardCallback = null
            adController.loadRewardVideo()
        }
    }

    override fun onVideoComplete() {
        adController.rewarded = true
    }

    override fun onVideoError() {

    }

    override fun onRewardVerify(
        rewardVerify: Boolean,
        rewardAmount: Int,
        rewardName: String?,
        errorCode: Int,
        errorMsg: String?
    ) {
    }

    override fun onSkippedVideo() {
        with(adController) {
            rewarded = false
            rewardActivity = null
            this@RewardInteractionListener.callback?.onAdClosed()
            rewardCallback?.invoke(rewarded, true)
            rewardCallback = null
        }
    }

}
