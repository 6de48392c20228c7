package ui.dismiss;

import d.x.c.i_2;

/**
 * Dismisses the ad's dismissible when run; a null dismissible is ignored.
 */
public final class DelayedDismissTask implements Runnable {
    public final InterstitialAd ad;

    public DelayedDismissTask(final InterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public final void run() {
        final InterstitialAd ad = this.ad;
        i_2.e(ad, "this$0");
        final Dismissible dismissible = ad.dismissible;
        if (dismissible != null) {
            dismissible.dismiss();
        }
    }
}
