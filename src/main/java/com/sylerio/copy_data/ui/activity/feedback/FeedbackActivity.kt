package com.sylerio.copy_data.ui.activity.feedback

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.feedback.send.FeedbackCloseListener
import app.feedback.send.FeedbackSendListener
import app.screen.policy.BaseActivity
import app.ui.binding.EditFeedbackBinding
import com.sylerio.copy_data.R
import okhttp3.FormBody
import okhttp3.Request

class FeedbackActivity : BaseActivity() {

    /**
     * Set in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: EditFeedbackBinding

    /**
     * True while a send is in flight; FeedbackSendListener sets it and the result tasks clear it.
     */
    @JvmField
    var sending = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feedback)
        binding.imageView.setOnClickListener(FeedbackCloseListener(this))
        binding.button.setOnClickListener(FeedbackSendListener(this))
    }

    /**
     * Posts the text and the email as a form to the feedback server, whose address is the
     * "copy_data.feedback.url" setting.
     */
    fun buildFeedbackRequest(body: String, email: String): Request =
        Request.Builder()
            .url(System.getProperty("copy_data.feedback.url", "https://feedback.example/feedback"))
            .post(FormBody.Builder().add("content", body).add("email", email).build())
            .build()

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
