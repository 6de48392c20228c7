/*
 * Detaches the view from its parent when the emitted key matches the fragment's bannerKey, without
 * calling back into the fragment itself.
 */
package app.ads.banner

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer

class ViewDetachObserver(val fragment: AdsFragment) : Observer<Pair<String, View>> {
    override fun onChanged(value: Pair<String, View>?) {
        if (value != null && value.first == fragment.bannerKey) {
            if (value.second.parent != null) {
                (value.second.parent as ViewGroup).removeView(value.second)

            }
        }
    }
}
