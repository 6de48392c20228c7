// Stand-in for the Pangle (CSJ) ad SDK entry point com.bytedance.sdk.openadsdk.TTAdSdk: keeps the
// configuration given to init and hands out a manager whose ads are made on this device (no network).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static TTAdConfig config;

    public static void init(Context context, TTAdConfig config) {
        TTAdSdk.config = config;
    }

    public static TTAdManager getAdManager() {
        if (config == null) throw new IllegalStateException("TTAdSdk.init was not called");
        return LocalAdNative::new;
    }
}
