/*
 * Asks AdsInstance to consider a comment prompt for the settings screen under the key
 * settingComment, with the share-count and time intervals from AdsBootstrap.params. The call
 * suspends for as long as tryLoadComment does. If AdsInstance runs the callback, a CommentDialog
 * is shown through the activity's fragment manager. Its done action opens the store for this app's
 * channel, and its feedback action starts FeedbackActivity.
 */
package app.ui.setting

import android.content.Intent
import app.ads.AdsInstance
import app.ads.init.AdsBootstrap
import app.dialog.CommentCallbacks
import app.dialog.CommentDialog
import app.ui.common.openAppMarket
import lib.channel.util.ChannelUtils
import com.sylerio.copy_data.ui.activity.feedback.FeedbackActivity
import com.sylerio.copy_data.ui.activity.setting.SettingActivity

suspend fun SettingActivity.showCommentAd() {
    val ap = AdsBootstrap.params

    // Whether the callback runs, and so whether any dialog appears, is left to tryLoadComment,
    // given the two intervals.
    AdsInstance.tryLoadComment(
        this,
        "settingComment",
        ap.shareCommentCountInterval,
        ap.commentTimeIntervalMs,
        callback = {
            val dialog = CommentDialog().apply {
                // Inside these apply blocks the receiver is the dialog or callbacks object, so
                // this@showCommentAd names the activity where a Context is needed.
                callbacks = CommentCallbacks().apply {
                    // Done sends the user to this app's page in the store of its channel.
                    onDone = {
                        openAppMarket(this@showCommentAd, ChannelUtils.getChannel(this@showCommentAd))
                    }
                    // Feedback stays inside the app, unlike done, which leaves for the store.
                    onFeedback = {
                        startActivity(
                            Intent(
                                this@showCommentAd,
                                FeedbackActivity::class.java
                            )
                        )
                    }
                }
            }
            dialog.show(supportFragmentManager, null)
        }
    )
}
