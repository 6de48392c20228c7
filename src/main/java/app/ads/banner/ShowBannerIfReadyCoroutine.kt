/*
 * Inserts the banner only when the fragment already has a bannerView.
 */
package app.ads.banner

import android.view.View

suspend fun showBannerIfReadyCoroutine(fragment: AdsFragment, bannerView: View) {
    if (fragment.bannerView != null) fragment.insertBanner(bannerView)
}
