package ui.dismiss;

import d.x.c.i_2;

/**
 * Dismisses the provider's interstitial when it is run, doing nothing if none is showing.
 */
public final class ViewDismissTask implements Runnable {
    public final AdsProvider provider;

    public ViewDismissTask(final AdsProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void run() {
        final AdsProvider provider = this.provider;
        // Throws when the provider is null.
        i_2.e(provider, "this$0");
        final InterstitialAd interstitialAd = provider.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.dismiss();
        }
    }
}
