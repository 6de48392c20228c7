/*
 * Click handler that closes the privacy policy screen by finishing the activity passed to its
 * constructor; the clicked view is ignored.
 */
package app.screen.policy;

import android.view.View;

import com.sylerio.copy_data.ui.activity.PrivacyPolicyActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacyCloseListener implements View.OnClickListener {
    public final PrivacyPolicyActivity activity;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    public PrivacyCloseListener(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }
}
