package app.screen.policy;

import android.app.Activity;
import android.view.View;

import com.sylerio.copy_data.ui.activity.PrivacyPolicyActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Closes the privacy policy screen on click by finishing the activity; nothing is returned to the
 * caller.
 */
public final class PrivacyCloseListener implements View.OnClickListener {
    public final PrivacyPolicyActivity activity;

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        int DEFAULT_VALUE = PrivacyPolicyActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    public PrivacyCloseListener(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }
}
