/*
 * Reads ad-related values from this app's manifest meta-data and returns each one as a string;
 * every accessor asks the package manager afresh on each call and keeps no cached copy.
 */
package app.meta

import android.content.Context
import android.content.pm.PackageManager

class CsjMetaReader(val context: Context) {
    fun getCsjAppId(): String {
        // The string template turns any stored value type into text, and a key absent from the
        // bundle yields the text "null", not a null reference.
        return "${context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData["csj_app_id"]}"
    }

    val csjRewardName: String get() {
        return "${context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData["csj_reward_name"]}"
    }

    val csjBanner: String get() {
        return "${context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData["csj_banner"]}"
    }

    val csjInterstitial: String get() {
        return "${context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData["csj_interstitial"]}"
    }
}
