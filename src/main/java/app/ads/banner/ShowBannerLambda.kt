/*
 * Delays inserting the banner into the fragment until the fragment's lifecycle is resumed.
 */
package app.ads.banner

import android.view.View
import androidx.lifecycle.lifecycleScope

class ShowBannerLambda(val fragment: AdsFragment) : (View) -> Unit {
    override fun invoke(adView: View) {
        fragment.lifecycleScope.launchWhenResumed {
            fragment.insertBanner(adView)
        }

    }
}
