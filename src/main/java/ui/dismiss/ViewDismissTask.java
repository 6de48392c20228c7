package ui.dismiss;

/**
 * Lets the provider's interstitial show a pending ad, or release the waiter, when it is run;
 * does nothing if there is no interstitial.
 */
public final class ViewDismissTask implements Runnable {
    public final AdsProvider provider;

    public ViewDismissTask(final AdsProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void run() {
        final InterstitialAd interstitialAd = provider.getInterstitialAd();
        if (interstitialAd != null) {
            interstitialAd.showPending();
        }
    }
}
