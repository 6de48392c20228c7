/*
 * Runnable that turns the HTTP response to a feedback send into UI: it hides the progress bar,
 * shows a success or failure toast based on the status code, and clears the activity's sending
 * flag.
 */
package app.feedback.send;

import android.view.View;

import com.sylerio.copy_data.R;
import com.sylerio.copy_data.ui.activity.feedback.FeedbackActivity;

import app.ui.binding.EditFeedbackBinding;

import app.dialog.ToastDialog;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Response;

public final class FeedbackResponseTask implements Runnable {
    public final FeedbackActivity activity;
    public final Response response;

    @Override
    public final void run() {
        EditFeedbackBinding binding = activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        binding.progressBar.setVisibility(View.GONE);
        int code = response.code();
        // Only the status code is needed, so the response is closed right after reading it to
        // release its body; nothing later in run touches it.
        response.close();
        boolean success = false;
        // any 2xx status counts as success
        if (code >= 200 && code <= 299) {
            success = true;
        }

        if (success) {
            ToastDialog toast = new ToastDialog();
            toast.durationMs = 500;
            toast.setOnFinished(null);
            toast.messageRes = R.string.feedback_success;
            toast.iconRes = R.drawable.ic_success;
            toast.show(activity.getSupportFragmentManager(), "");
        } else {
            ToastDialog.Companion.createFailure(R.string.feedback_faild, 500, null).show(activity.getSupportFragmentManager(), "");
        }

        // Reset in both branches so the next click on send is accepted again.
        activity.sending = false;
    }

    public FeedbackResponseTask(FeedbackActivity activity, Response response) {
        this.activity = activity;
        this.response = response;
    }
}
