/*
 * Runnable that reports a failed feedback send on the feedback activity: it hides the progress
 * bar, shows a failure toast for 500 ms and clears the activity's sending flag.
 */
package app.feedback.send;

import android.view.View;

import com.sylerio.copy_data.R;
import com.sylerio.copy_data.ui.activity.feedback.FeedbackActivity;

import app.ui.binding.EditFeedbackBinding;

import app.dialog.ToastDialog;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackFailureTask implements Runnable {
    public final FeedbackActivity activity;

    @Override
    public final void run() {
        EditFeedbackBinding binding = activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        binding.progressBar.setVisibility(View.GONE);
        ToastDialog.Companion.createFailure(R.string.feedback_faild, 500, null).show(activity.getSupportFragmentManager(), "");
        // Clearing the flag lets the send button start another attempt, since FeedbackSendListener
        // ignores clicks while it is true.
        activity.sending = false;
    }

    public FeedbackFailureTask(FeedbackActivity activity) {
        this.activity = activity;
    }
}
