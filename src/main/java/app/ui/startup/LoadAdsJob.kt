/*
 * Passes resume timing values from AdsBootstrap.params to
 * AdsInstance.tryLoadCommentOrInterstitialAds. It also supplies a lambda that shows a
 * CommentDialog, where onDone opens the app market and onFeedback opens the feedback screen.
 */
package app.ui.startup

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.ads.AdsInstance
import app.ads.init.AdsBootstrap
import app.dialog.CommentCallbacks
import app.dialog.CommentDialog
import com.sylerio.copy_data.ui.App

class LoadAdsJob(private  val activity: Activity, private val app: App) {


    suspend operator fun invoke() {
        val parameter = AdsBootstrap.params
        AdsInstance.tryLoadCommentOrInterstitialAds(
            activity,
            "resume",
            parameter.resumeInterval,
            "resumeComment",
            parameter.resumeCommentCountInterval,
            parameter.commentTimeIntervalMs,
            500,
            {
                // The cast below requires activity to be a FragmentActivity, or it throws
                // ClassCastException.
                CommentDialog().apply {
                    callbacks = CommentCallbacks().apply {
                        // The qualified this@LoadAdsJob picks the job's activity over any member
                        // named activity reachable through the apply receivers.
                        onDone = OpenAppMarketAction(this@LoadAdsJob.activity, app)
                        onFeedback = OpenFeedbackAction(this@LoadAdsJob.activity)
                    }
                }.show((activity as FragmentActivity).supportFragmentManager, null)
            },
            null
        )
    }
}
