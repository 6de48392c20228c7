/*
 * Closes the recommendation screen when handed RESULT_OK; any other result code leaves it open.
 */
package app.recommend.apk

import android.app.Activity.RESULT_OK
import com.sylerio.copy_data.ui.activity.recommend.RecommendApkActivity

class ActivityFinisher(
    private val activity: RecommendApkActivity
): (Int) -> Unit {
    override fun invoke(code: Int) {
        if (code == RESULT_OK)
            activity.finish()
    }
}
