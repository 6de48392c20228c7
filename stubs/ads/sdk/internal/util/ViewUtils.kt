// Stand-in for the ads SDK's view helper: whether a view is on a screen the user can see (shown, screen on, not locked).
package ads.sdk.internal.util

import android.app.KeyguardManager
import android.os.PowerManager
import android.view.View

class ViewUtils {
    companion object {
        @JvmStatic
        fun isViewVisible(view: View, pm: PowerManager?, km: KeyguardManager?): Boolean =
            view.isShown && (pm == null || pm.isInteractive) && (km == null || !km.isKeyguardLocked)
    }
}
