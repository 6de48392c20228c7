/*
 * Runs the permission screen. While the "privacy" flag in the "copydata" preferences is not true,
 * it shows a privacy dialog whose callbacks each receive this activity. It also shows a tip text
 * with tappable user-agreement and privacy-policy spans, plus buttons to grant permissions or
 * exit. PermissionViewModel keeps a queue of permission groups (arrays of permission strings) that
 * buildRequestQueue fills, and PermissionFlowLambda handles its events. When the view model's
 * awaitingResult is set, onResume rebuilds the queue, keeps only the requests still outstanding,
 * and emits event 1 if the queue is empty or 0 otherwise.
 */
package com.sylerio.copy_data.ui.activity.permission

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.ui.common.ConsumableEvent
import app.ui.common.EventObserver
import app.ui.common.PermissionRequester
import app.ui.binding.HomeBinding
import app.screen.policy.BaseActivity
import app.permission.listeners.AgreePrivacyAction
import app.permission.listeners.LauncherExitClick
import app.permission.listeners.PermissionFlowLambda
import app.permission.listeners.PermissionRequestClick
import app.permission.listeners.PermissionViewModel
import app.permission.listeners.PrivacyPolicyCallback
import app.permission.listeners.PrivacyPolicySpan
import app.permission.listeners.RejectClick
import app.permission.listeners.UserAgreementCallback
import app.permission.listeners.UserAgreementSpan
import app.dialog.PrivacyCallbacks
import app.dialog.PrivacyDialog
import com.sylerio.copy_data.R
import com.sylerio.copy_data.ui.activity.PrivacyPolicyActivity

@SuppressLint("NewApi")
class PermissionActivity : BaseActivity() {
    companion object {
        const val requestCode = 0

        /**
         * Both helpers start PrivacyPolicyActivity with "title" and "url" string extras; they
         * differ only in which string resources they read.
         */
        fun openPrivacyPolicy(activity: PermissionActivity) {
            val intent = Intent(activity, PrivacyPolicyActivity::class.java)
            intent.putExtra(
                "title",
                activity.getString(R.string.privary_agreement_title_privacyPolicy),
            )
            intent.putExtra("url", activity.getString(R.string.privacy_policy_link))
            activity.startActivity(intent)
        }

        fun openUserAgreement(activity: PermissionActivity) {
            val intent = Intent(activity, PrivacyPolicyActivity::class.java)
            intent.putExtra(
                "title",
                activity.getString(R.string.privary_agreement_title_userAgreement),
            )
            intent.putExtra("url", activity.getString(R.string.user_agreement_link))
            activity.startActivity(intent)
        }
    }

    /**
     * These forward to the companion versions with this activity.
     */
    fun openPrivacyPolicy() = openPrivacyPolicy(this)

    fun openUserAgreement() = openUserAgreement(this)

    private lateinit var binding: HomeBinding
    val viewModel: PermissionViewModel by viewModels()

    val permissionRequester = PermissionRequester()

    @Volatile
    var permissionPending = false
    /**
     * Built once, on first use in onCreate.
     */
    private val privacyText by lazy {
        val head = getString(R.string.permission_privacy_tip_before, getString(R.string.app_name))
        val userAgreement = getString(R.string.privacy_tip_userAgreement)
        val and = getString(R.string.privacy_tip_and)
        val privacyPolicy = getString(R.string.privacy_tip_privacyPolicy)
        // The span offsets below depend on this exact concatenation order.
        val result = head + userAgreement + and + privacyPolicy

        val spanBuilder = SpannableStringBuilder(result)
        val userAgreementSpan = UserAgreementSpan(this)
        val privacySpan = PrivacyPolicySpan(this)
        // With lengths head 20, user agreement 10, "and" 3 and privacy policy 12, the
        // user-agreement span covers 20 to 30 and the privacy span covers 33 to 45.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
        spanBuilder.setSpan(
            userAgreementSpan,
            head.length,
            head.length + userAgreement.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        spanBuilder.setSpan(
            privacySpan,
            head.length + userAgreement.length + and.length,
            head.length + userAgreement.length + and.length + privacyPolicy.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )

        spanBuilder
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_permission)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        // Applies the bindings now rather than on the next frame.
        binding.executePendingBindings()
        viewModel.eventLiveData.observe(this, EventObserver(PermissionFlowLambda(this)))
        // Show the privacy dialog unless the "privacy" preference is set.
        if (!getSharedPreferences("copydata", MODE_PRIVATE).getBoolean("privacy", false)) {
            // The dialog is added with an empty fragment tag.
            PrivacyDialog().apply {
                listeners =
                    PrivacyCallbacks().apply {
                        onUserAgreementClick = UserAgreementCallback(this@PermissionActivity)
                        onPrivacyPolicyClick = PrivacyPolicyCallback(this@PermissionActivity)
                        onAccept = AgreePrivacyAction(this@PermissionActivity)
                        onReject = RejectClick(this@PermissionActivity)
                    }
            }.show(supportFragmentManager, "")
        }
        permissionRequester.register(this)
        // Fills the request queue before any click can read it.
        viewModel.buildRequestQueue()
        binding.apply {
            titleText.text = getString(R.string.app_name)
            privacyTipText.text = privacyText
            // Without a LinkMovementMethod, the clickable spans in the privacy tip would not react to
            // taps.
            privacyTipText.movementMethod = LinkMovementMethod()
            grantButton.setOnClickListener(
                PermissionRequestClick(this@PermissionActivity),
            )
            delayButton.setOnClickListener(LauncherExitClick(this@PermissionActivity))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        permissionRequester.release()
    }

    override fun onResume() {
        super.onResume()
        if (permissionPending) {
            permissionPending = false
        }
        // Without awaitingResult set, only an empty queue emits event 1; a non-empty queue emits
        // nothing.
        viewModel.run {
            if (awaitingResult) {
                awaitingResult = false
                // Copies the queue as it was before the request and drops its head, the group just
                // requested, leaving the groups not yet asked. The isNotEmpty check keeps
                // removeAt(0) from throwing on an empty list.
                val remaining = arrayListOf<Array<String>>()
                remaining.addAll(requestQueue)
                if (remaining.isNotEmpty()) {
                    remaining.removeAt(0)
                }
                buildRequestQueue()

                val outstanding = arrayListOf<Array<String>>()
                // A rebuilt request is kept only if its first permission appears in some group in
                // remaining. For example, an old queue [[A,B],[C],[D]] gives remaining [[C],[D]];
                // if the rebuilt queue is [[A],[D]], only [D] is kept and event 0 is emitted.
                for (request in requestQueue) {
                    if (remaining.any {
                            it.contains(request[0])
                        }
                    ) {
                        outstanding.add(request)
                    }
                }
                // Replaces the rebuilt queue in place with the filtered requests, so the same list
                // object stays in the view model.
                requestQueue.clear()
                requestQueue.addAll(outstanding)
                // If none are left, event 1 is emitted; otherwise event 0.
                if (requestQueue.isEmpty()) {
                    events.value = ConsumableEvent(1)
                } else {
                    events.value = ConsumableEvent(0)
                }
            } else if (requestQueue.isEmpty()) {
                events.value = ConsumableEvent(1)
            }
        }
    }
}
