/*
 * Maps a tapped settings-list position to an action. -1 finishes the activity. 6 shares a text
 * recommendation, and 7 opens this app's store page. 8 to 11 start the FAQ, user agreement,
 * privacy policy and storage screens. The handler is a plain (Int) -> Unit function object, so the
 * list can call it without knowing the activity; every action goes through the SettingActivity
 * passed in.
 */
package app.ui.setting

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.ads.init.AdsBootstrap
import com.sylerio.copy_data.R
import com.sylerio.copy_data.ui.activity.PrivacyPolicyActivity
import com.sylerio.copy_data.ui.activity.faq.FAQActivity
import com.sylerio.copy_data.ui.activity.setting.SettingActivity
import com.sylerio.copy_data.ui.activity.storage.StorageActivity

class SettingItemClickHandler(private val activity: SettingActivity) : (Int) -> Unit {
    override fun invoke(position: Int) {
        // -1 is the back/close entry
        if (position != -1) {
            // Positions with no branch, such as 0 to 5, fall through the when and do nothing.
            when (position) {
                // Position 6 fills the download URL from AdsBootstrap.params into the
                // recommend_message string and sends it as plain text.
                6 -> {
                    val url = AdsBootstrap.params.downloadUrl
                    val i = Intent(Intent.ACTION_SEND)
                    i.type = "text/plain"
                    i.putExtra(
                        Intent.EXTRA_TEXT,
                        activity.getString(R.string.recommend_message, url)
                    )
                    // The intent goes through the activity's shareLauncher rather than
                    // startActivity.
                    activity.shareLauncher.launch(i, null)
                }
                7 -> {
                    // The market scheme needs a store app to handle it; with none installed the
                    // tap does nothing.
                    val uri =
                        Uri.parse("market://details?id=" + activity.packageName)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    // NEW_TASK starts the store app in its own task instead of stacking it on the
                    // settings screen.
                    intent.addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                    )
                    try {
                        activity.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                    }
                }
                8 -> {
                    val faq =
                        Intent(activity, FAQActivity::class.java)
                    activity.startActivity(faq)
                }
                // Positions 9 and 10 both open PrivacyPolicyActivity and differ only in the title
                // and url extras they pass.
                9 -> {
                    val userAgreement = Intent(activity, PrivacyPolicyActivity::class.java).apply {
                        putExtra("title", activity.getString(R.string.privary_agreement_title_userAgreement))
                        putExtra("url", activity.getString(R.string.user_agreement_link))
                    }
                    activity.startActivity(userAgreement)
                }
                10 -> {
                    val privacyPolicy = Intent(activity, PrivacyPolicyActivity::class.java).apply {
                        putExtra("title", activity.getString(R.string.privary_agreement_title_privacyPolicy))
                        putExtra("url", activity.getString(R.string.privacy_policy_link))
                    }
                    activity.startActivity(privacyPolicy)
                }
                // Position 11 opens the storage screen with a plain explicit intent and no extras.
                11 -> {
                    val intent =
                        Intent(activity, StorageActivity::class.java)
                    activity.startActivity(intent)
                }
            }
        } else activity.finish()
    }

}
