/*
 * Click handler that closes the FAQ screen by finishing the activity passed to its constructor;
 * the clicked view is not used.
 */
package app.screen.faq;

import android.view.View;

import com.sylerio.copy_data.ui.activity.faq.FAQActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FaqCloseListener implements View.OnClickListener {
    public final FAQActivity activity;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    public FaqCloseListener(FAQActivity activity) {
        this.activity = activity;
    }
}
