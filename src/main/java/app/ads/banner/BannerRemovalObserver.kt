/*
 * When the emitted key matches the activity's bannerKey, tells the activity to remove the banner
 * and then detaches the view from its parent.
 */
package app.ads.banner

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer

class BannerRemovalObserver(val activity: AdsBannerActivity) : Observer<Pair<String, View>> {
    override fun onChanged(value: Pair<String, View>?) {
        if (value != null && value.first == activity.bannerKey) {
            activity.removeBanner(value.second)
            if (value.second.parent != null)
                (value.second.parent as ViewGroup).removeView(value.second)
        }
    }
}
