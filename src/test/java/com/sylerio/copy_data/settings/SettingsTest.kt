/*
 * Clicks through SettingActivity's rows and checks the Intent each one starts. Shadow's
 * nextStartedActivity hands out started intents one by one in order and removes each, so every
 * check reads the intent of the click just before it. It also checks that the recommend switch is
 * saved to preferences, that a missing store app leaves settings open, and the lists on the FAQ
 * and storage screens.
 */
package com.sylerio.copy_data.settings

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ads.init.AdsBootstrap
import com.sylerio.copy_data.R
import com.sylerio.copy_data.ui.activity.PrivacyPolicyActivity
import com.sylerio.copy_data.ui.activity.apk.ApkActivity
import com.sylerio.copy_data.ui.activity.faq.FAQActivity
import com.sylerio.copy_data.ui.activity.feedback.FeedbackActivity
import com.sylerio.copy_data.ui.activity.setting.SettingActivity
import com.sylerio.copy_data.ui.activity.storage.StorageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs everything posted to the main looper that is due.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun eachSettingsRowOpensItsTarget() {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        idle()
        val binding = activity.binding
        val shadow = shadowOf(activity)

        binding.btnShare.performClick()
        val share = shadow.nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        // The share text is recommend_message formatted with the download URL from AdsBootstrap's
        // parameters.
        assertEquals(app.getString(R.string.recommend_message, AdsBootstrap.params.downloadUrl), share.getStringExtra(Intent.EXTRA_TEXT))

        binding.btnRate.performClick()
        // Rate opens the store page for the app's own package.
        assertEquals("market://details?id=com.sylerio.copy_data", shadow.nextStartedActivity.dataString)

        binding.btnFaq.performClick()
        assertEquals(FAQActivity::class.java.name, shadow.nextStartedActivity.component!!.className)

        binding.btnStorage.performClick()
        assertEquals(StorageActivity::class.java.name, shadow.nextStartedActivity.component!!.className)

        binding.btnAgreement.performClick()
        val agreement = shadow.nextStartedActivity
        assertEquals(PrivacyPolicyActivity::class.java.name, agreement.component!!.className)
        // Agreement and privacy open the same activity and differ only in the url extra.
        assertEquals(app.getString(R.string.user_agreement_link), agreement.getStringExtra("url"))

        binding.btnPrivacy.performClick()
        val policy = shadow.nextStartedActivity
        assertEquals(PrivacyPolicyActivity::class.java.name, policy.component!!.className)
        assertEquals(app.getString(R.string.privacy_policy_link), policy.getStringExtra("url"))

        // the recommend row flips the switch and keeps the choice in the preferences (those of the view model's
        // application: lifecycle's factory keeps the first test's one for the whole JVM)
        val before = binding.switchRecommend.isChecked
        binding.btnRecommend.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The switch flips once the looper has run 100 ms.
        assertEquals(!before, binding.switchRecommend.isChecked)
        val prefs = binding.mViewModel!!.getApplication<android.app.Application>().getSharedPreferences("copydata", Context.MODE_PRIVATE)
        val deadline = System.currentTimeMillis() + 5_000
        // The preference is written off the main thread, so this polls for up to 5 s. Reading with
        // before as the default makes a missing key count as not yet written.
        while (prefs.getBoolean("setting_recommend", before) == before && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(!before, prefs.getBoolean("setting_recommend", before))

        binding.toolbarBinding.iconView.performClick()
        idle()
        // The toolbar's back icon finishes the settings screen.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun rateRowWithoutAStoreAppLeavesTheSettingsOpen() {
        // no app handles the market link
        shadowOf(app).checkActivities(true)
        // With checkActivities on, Robolectric makes startActivity throw when no activity resolves
        // the intent, so the market link has no handler here.
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        idle()
        activity.binding.btnRate.performClick()
        idle()
        // The rate click must leave the settings screen running.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun faqListsItsQuestionsAndOpensFeedback() {
        val activity = Robolectric.buildActivity(FAQActivity::class.java).setup().get()
        idle()
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler)
        // Four questions.
        assertEquals(4, recycler.adapter!!.itemCount)
        val first = recycler.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(app.getString(R.string.faq_question_connect), first.findViewById<TextView>(R.id.tv_title).text.toString())
        val answers = first.findViewById<RecyclerView>(R.id.recycler)
        // Each question row holds its own list of answers, and the first question's first answer
        // is checked.
        assertEquals(app.getString(R.string.faq_answer_connect_1), (answers.getChildAt(0) as TextView).text.toString())

        activity.findViewById<View>(R.id.btn_feedback).performClick()
        // The feedback button opens FeedbackActivity.
        assertEquals(FeedbackActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun storageListsTheFourFoldersTheReceiverWrites() {
        val activity = Robolectric.buildActivity(StorageActivity::class.java).setup().get()
        idle()
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler)
        val paths = (0 until recycler.adapter!!.itemCount).map {
            recycler.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_path).text.toString()
        }
        // Apps, video, picture and music folders, in that order.
        assertEquals(listOf("Download/Northwind/Apps", "Download/Northwind/Video", "Download/Northwind/Picture", "Download/Northwind/Music"), paths)

        // the apps folder opens the screen that installs the received apps
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The apps folder, row 0, opens ApkActivity.
        assertEquals(ApkActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
