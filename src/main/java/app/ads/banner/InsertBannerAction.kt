/*
 * Passes an ad view on to the activity's insertBanner.
 */
package app.ads.banner

import android.view.View

class InsertBannerAction(val activity: AdsBannerActivity) : (View) -> Unit {
    override fun invoke(adView: View) {
        activity.insertBanner(adView)
    }
}
