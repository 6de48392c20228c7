/*
 * Base activity that subscribes to ad readiness and banner removal only when both its own flag and
 * the global flag allow ads. onDestroy undoes these subscriptions.
 */
package app.ads.banner

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.ads.AdsInstance

abstract class AdsBannerActivity : AppCompatActivity() {
    open val bannerKey: String = ""
    open fun insertBanner(banner: View) {}
    open fun removeBanner(banner: View) {}
    open val isAdsEnabled: Boolean = false

    /**
     * Created once per instance so that the same reference can be passed to removeObserver.
     */
    val bannerObserver: Observer<Pair<String, View>> = BannerRemovalObserver(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isAdsEnabled && AdsInstance.isAdsEnabled()) {
            AdsInstance.adsReadyLiveData.observe(this, DataObserver(this))
            // observeForever is not tied to the lifecycle, so this observer stays registered until
            // onDestroy removes it.
            AdsInstance.adsLiveData.observeForever(bannerObserver)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the global flag is checked here, and LiveData ignores removal of an observer that
        // was never added.
        if (AdsInstance.isAdsEnabled()) {
            AdsInstance.setBannerVisible(this::class.java.simpleName, true)
            AdsInstance.adsProvider.activity = null
            AdsInstance.adsReadyLiveData.removeObservers(this)
            AdsInstance.adsLiveData.removeObserver(bannerObserver)
        }
    }
}
