package app.feedback.send;

import android.view.View;

import com.sylerio.copy_data.R;
import com.sylerio.copy_data.ui.activity.feedback.FeedbackActivity;

import app.ui.binding.EditFeedbackBinding;

import app.dialog.ToastDialog;

import kotlin.jvm.internal.Intrinsics;

import j.d0;

/**
 * Handles a completed feedback response by hiding progress and showing a success or failure toast
 * depending on the status code.
 */
public final class FeedbackResponseTask implements Runnable {
    public final FeedbackActivity activity;
    public final d0 response;

    @Override
    public final void run() {
        FeedbackActivity activity = this.activity;
        d0 response = this.response;
        EditFeedbackBinding binding = activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        binding.progressBar.setVisibility(View.GONE);
        int code = response.d_4;
        boolean success = false;
        // any 2xx status counts as success
        if (code >= 200 && code <= 299) {
            success = true;
        }

        if (success) {
            ToastDialog.Factory companion = ToastDialog.Companion;
            ToastDialog toast = new ToastDialog();
            // The success toast is built by hand with a 500 ms duration and a success icon instead
            // of the default.
            toast.durationMs = 500;
            toast.onFinished = null;
            toast.messageRes = R.string.feedback_success;
            toast.iconRes = R.drawable.ic_success;
            toast.y0(activity.p(), "");
        } else {
            ToastDialog.Factory.createDefault(ToastDialog.Companion, R.string.feedback_faild, 0, null, 6).y0(activity.p(), "");
        }

        // Cleared on both outcomes, so a failed send can be retried.
        activity.sending = false;
    }

    public FeedbackResponseTask(FeedbackActivity activity, d0 response) {
        this.activity = activity;
        this.response = response;
    }
}
