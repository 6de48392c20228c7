package ui.dismiss;

/**
 * Releases the waiter through the ad's callback when run (the ad did not show in time); a null
 * callback is ignored.
 */
public final class DelayedDismissTask implements Runnable {
    public final InterstitialAd ad;

    public DelayedDismissTask(final InterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public final void run() {
        final AdCallback callback = ad.getCallback();
        if (callback != null) {
            callback.clearCallback();
        }
    }
}
