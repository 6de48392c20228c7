package app.ads.banner;

import app.ads.AdsInstance;
import d.x.c.i_2;
import h.r.i0;

/**
 * On each Boolean emission, shows the activity's banner ad; the emitted value itself is ignored.
 */
public final class DataObserver implements i0 {
    public final AdsBannerActivity activity;

    public DataObserver(final AdsBannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void d(final Object obj) {
        final AdsBannerActivity activity = this.activity;
        final Boolean value = (Boolean)obj;
        final int defaultFlags = AdsBannerActivity.DEFAULT_FLAGS;
        i_2.e(activity, "this$0");
        // Runs for every emission, whether the value is true or false.
        AdsInstance.INSTANCE.showBannerAd(activity, activity.getBannerKey(), new InsertBannerAction(activity));
    }
}
