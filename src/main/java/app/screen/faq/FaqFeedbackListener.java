/*
 * Click handler on the FAQ screen that opens the feedback screen with an explicit intent; the FAQ
 * activity is not finished, so it stays underneath.
 */
package app.screen.faq;

import android.content.Intent;
import android.view.View;

import com.sylerio.copy_data.ui.activity.faq.FAQActivity;
import com.sylerio.copy_data.ui.activity.feedback.FeedbackActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FaqFeedbackListener implements View.OnClickListener {
    public final FAQActivity activity;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.startActivity(new Intent(activity, FeedbackActivity.class));
    }

    public FaqFeedbackListener(FAQActivity activity) {
        this.activity = activity;
    }
}
