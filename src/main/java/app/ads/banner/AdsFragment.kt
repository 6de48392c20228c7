/*
 * Lets a subclass page show a banner ad. onViewCreated acts only when both the page's isAdsEnabled
 * and the global AdsInstance switch are on: it subscribes two observers to AdsInstance's live data
 * for the view's lifetime, then asks AdsInstance to load the banner named by bannerKey, with a
 * refresh interval taken from AdsBootstrap.params for that key.
 */
package app.ads.banner

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.ads.AdsInstance
import app.ads.init.AdsBootstrap

/**
 * Fragment side of [AdsBannerActivity]: a page that enables ads loads the banner of its key and
 * re-shows or detaches it as the provider publishes.
 */
abstract class AdsFragment : Fragment() {
    open val bannerKey: String = ""
    open val isAdsEnabled: Boolean = false
    var bannerView: View? = null

    open fun insertBanner(banner: View) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isAdsEnabled && AdsInstance.isAdsEnabled()) {
            AdsInstance.adsReadyLiveData.observe(viewLifecycleOwner, ActivityObserver(this))
            AdsInstance.adsLiveData.observe(viewLifecycleOwner, ViewDetachObserver(this))
            // Any key other than the four listed, including the default empty key, gets an
            // interval of 0.
            val interval = when (bannerKey) {
                "photo" -> AdsBootstrap.params.photoBannerInterval
                "video" -> AdsBootstrap.params.videoBannerInterval
                "apps" -> AdsBootstrap.params.appsBannerInterval
                "music" -> AdsBootstrap.params.musicBannerInterval
                else -> 0
            }
            AdsInstance.loadBannerAd(requireActivity(), bannerKey, interval, ShowBannerLambda(this))
        }
    }
}
