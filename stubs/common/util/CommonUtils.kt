// Stand-in for the ads SDK's utilities used by ads/banner/loader/BannerAdManager.java: its error log and its error
// factory.
package common.util

import android.util.Log
import ads.banner.loader.AdError
import ads.banner.loader.AdErrorCode

object CommonUtils {
    @JvmStatic
    fun logError(message: String) {
        Log.e("Ads", message)
    }

    @JvmStatic
    fun createError(code: AdErrorCode, message: String?, cause: AdError?) = AdError(code, message, cause)
}
