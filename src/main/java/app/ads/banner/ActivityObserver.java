/*
 * Every change of the observed Boolean, whatever its value, asks AdsInstance to show the
 * fragment's banner key in the fragment's host activity, with a ShowBannerLambda bound to that
 * fragment.
 */
package app.ads.banner;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import app.ads.AdsInstance;

public final class ActivityObserver implements Observer<Boolean> {
    public final AdsFragment fragment;

    public ActivityObserver(final AdsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Boolean value) {
        final FragmentActivity activity = fragment.requireActivity();
        AdsInstance.INSTANCE.showBannerAd(activity, fragment.getBannerKey(), new ShowBannerLambda(fragment));
    }
}
