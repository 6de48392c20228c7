package app.feedback.send;

import android.view.View;

import app.ui.binding.EditFeedbackBinding;

import com.sylerio.copy_data.ui.activity.feedback.FeedbackActivity;

import f.a.k0;

import h.r.p;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackSendListener implements View.OnClickListener {
    public final FeedbackActivity activity;

    @Override
    public final void onClick(View view) {
        FeedbackActivity activity = this.activity;
        int DEFAULT_POSITION = FeedbackActivity.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The sending flag ignores repeated taps while a send is in flight; the result tasks clear
        // it.
        if (!activity.sending) {
            EditFeedbackBinding binding = activity.binding;
            if (binding == null) {
                // Throws if the view binding was never set up, that is, before the layout is
                // inflated.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            binding.progressBar.setVisibility(View.VISIBLE);
            // send the feedback in a coroutine bound to the activity's lifecycle
            d.a.a.a.v0.m.k1.c.e0(p.b(activity), k0.b_4, null, new SendFeedbackCoroutine(activity, null), 2, null);
        }

    }

    public FeedbackSendListener(FeedbackActivity activity) {
        this.activity = activity;
    }
}
