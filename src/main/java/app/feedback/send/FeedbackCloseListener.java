/*
 * Click handler that closes the feedback screen by finishing the activity it was built with; it
 * keeps no state besides that activity reference.
 */
package app.feedback.send;

import android.view.View;

import com.sylerio.copy_data.ui.activity.feedback.FeedbackActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackCloseListener implements View.OnClickListener {
    public final FeedbackActivity activity;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    public FeedbackCloseListener(FeedbackActivity activity) {
        this.activity = activity;
    }
}
