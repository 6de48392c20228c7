/*
 * Every change of the observed Boolean, whatever its value, asks AdsInstance to show the
 * activity's banner key in that activity, with an InsertBannerAction bound to it.
 */
package app.ads.banner;

import androidx.lifecycle.Observer;
import app.ads.AdsInstance;

public final class DataObserver implements Observer<Boolean> {
    public final AdsBannerActivity activity;

    public DataObserver(final AdsBannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(final Boolean value) {
        AdsInstance.INSTANCE.showBannerAd(activity, activity.getBannerKey(), new InsertBannerAction(activity));
    }
}
