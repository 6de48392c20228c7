// Part of the stand-in for the Pangle (CSJ) ad SDK (com.bytedance.sdk.openadsdk): a loaded reward video made
// on the device; it holds the listener the app attaches (the app never shows the video).
package com.bytedance.sdk.openadsdk;

final class LocalRewardVideoAd implements TTRewardVideoAd {
    private RewardAdInteractionListener listener;

    @Override
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }
}
