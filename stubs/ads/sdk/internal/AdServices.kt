// Stand-in for the ads SDK's service locator, as far as ads/banner/loader/BannerAdManager.java reads it: its view helper.
package ads.sdk.internal

import ads.sdk.internal.util.ViewUtils

class AdServices {
    @JvmField val viewUtils = ViewUtils()

    companion object {
        @JvmField val instance = AdServices()
    }
}
