/*
 * Closes the file selection screen on a tap by finishing the SelectFileActivity it was built with;
 * the tapped view is ignored.
 */
package app.music.select;

import android.view.View;

import com.sylerio.copy_data.ui.activity.select.SelectFileActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CloseClick implements View.OnClickListener {

    public final SelectFileActivity activity;

    public CloseClick(SelectFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
