/*
 * Runs FeedbackActivity against a local FeedbackServer whose address the activity reads from the
 * system property copy_data.feedback.url. Each test sets that property, and teardown closes the
 * server and clears it so no value reaches a later test. The helper fills the form, taps send
 * twice, and waits for the ToastDialog the answer brings. The tests then compare the toast's text
 * with the success or failure string and check what the server recorded.
 */
package com.sylerio.copy_data.settings

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.dialog.ToastDialog
import com.sylerio.copy_data.R
import com.sylerio.copy_data.ui.activity.feedback.FeedbackActivity
import feedback.server.FeedbackServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    /**
     * A new server is created before each test and closed after it.
     */
    private lateinit var server: FeedbackServer

    @Before
    fun startServer() {
        server = FeedbackServer()
    }

    @After
    fun stopServer() {
        server.close()
        System.clearProperty("copy_data.feedback.url")
    }

    /** Types the feedback, taps send twice and returns the text of the toast the answer brings. */
    private fun sendAndWaitForToast(): String {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        activity.binding.contentField.setText("The transfer stops at 50%")
        activity.binding.emailField.setText("user@example.com")
        activity.binding.button.performClick()
        // a second tap while the first send is in flight is ignored
        activity.binding.button.performClick()
        // The progress bar shows while the request is in flight.
        assertEquals(View.VISIBLE, activity.binding.progressBar.visibility)

        // The answer comes from another thread, so this polls for up to 10 s. Each round idles the
        // main looper so the result can reach the screen and show its toast.
        val deadline = System.currentTimeMillis() + 10_000
        var toast: ToastDialog? = null
        while (toast == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            toast = activity.supportFragmentManager.fragments.filterIsInstance<ToastDialog>().firstOrNull()
        }
        // Progress hides once the answer has arrived.
        assertEquals(View.GONE, activity.binding.progressBar.visibility)
        return toast!!.requireView().findViewById<TextView>(R.id.tv_info).text.toString()
    }

    @Test
    fun sentFeedbackReachesTheServerAndShowsSuccess() {
        System.setProperty("copy_data.feedback.url", server.url)
        val text = sendAndWaitForToast()
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.feedback_success), text)
        // Two taps but exactly one content and email pair recorded: the second tap sent nothing.
        assertEquals(listOf("The transfer stops at 50%" to "user@example.com"), server.received.toList())
    }

    @Test
    fun serverErrorShowsFailure() {
        // Pointing at /missing instead of /feedback makes the server answer with an error, so
        // nothing is recorded and the failure string shows.
        System.setProperty("copy_data.feedback.url", server.url.replace("/feedback", "/missing"))
        val text = sendAndWaitForToast()
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.feedback_faild), text)
        assertEquals(0, server.received.size)
    }
}
