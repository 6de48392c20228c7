package app.ads.banner;

import app.ads.AdsInstance;
import d.x.c.i_2;
import h.p.b.o;
import h.r.i0;

/**
 * On each Boolean emission, shows the fragment's banner in its host activity, ignoring the value.
 */
public final class ActivityObserver implements i0 {
    public final AdsFragment fragment;

    public ActivityObserver(final AdsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void d(final Object obj) {
        final AdsFragment fragment = this.fragment;
        final Boolean value = (Boolean)obj;
        final AdsInstance instance = AdsInstance.INSTANCE;
        // Throws if the fragment is not attached to an activity.
        final o activity = fragment.g0();
        i_2.d(activity, "requireActivity()");
        instance.showBannerAd(activity, fragment.getBannerKey(), new ShowBannerLambda(fragment));
    }
}
