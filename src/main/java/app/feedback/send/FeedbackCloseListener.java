package app.feedback.send;

import android.app.Activity;
import android.view.View;

import com.sylerio.copy_data.ui.activity.feedback.FeedbackActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackCloseListener implements View.OnClickListener {
    public final FeedbackActivity activity;

    /**
     * Closes the feedback screen on click by finishing the activity.
     */
    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        int DEFAULT_POSITION = FeedbackActivity.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    public FeedbackCloseListener(FeedbackActivity activity) {
        this.activity = activity;
    }
}
