/*
 * A function object that, when invoked, starts FeedbackActivity from the given activity, for use
 * as a callback.
 */
package app.ui.startup

import android.app.Activity
import android.content.Intent
import com.sylerio.copy_data.ui.activity.feedback.FeedbackActivity

class OpenFeedbackAction(private val activity: Activity) : () -> Unit {
    override fun invoke() = activity.startActivity(Intent(activity, FeedbackActivity::class.java))
}
