/*
 * Reads the feedback text and email fields, sends them with a blocking OkHttp call, and posts a
 * response task, or a failure task on any exception, to the UI thread.
 */
package app.feedback.send

import com.sylerio.copy_data.ui.activity.feedback.FeedbackActivity
import okhttp3.OkHttpClient

fun FeedbackActivity.sendFeedbackCoroutine() {
    try {
        val body = binding.contentField.text!!.toString()
        val email = binding.emailField.text!!.toString()
        val call = OkHttpClient().newCall(buildFeedbackRequest(body, email))
        val response = call.execute()
        runOnUiThread(FeedbackResponseTask(this, response))
    } catch (e: Exception) {
        runOnUiThread(FeedbackFailureTask(this))
    }
}
