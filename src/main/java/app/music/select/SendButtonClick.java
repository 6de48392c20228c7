package app.music.select;

import android.view.View;

import com.sylerio.copy_data.ui.activity.select.SelectFileActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SendButtonClick implements View.OnClickListener {

    /**
     * Activity holding this listener
     */
    public final SelectFileActivity activity;

    public SendButtonClick(SelectFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Fails fast if the listener was built with a null activity.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // All work is left to the activity's checkPermissionsAndProceed. This listener only
        // forwards the tap.
        activity.checkPermissionsAndProceed();
    }
}
