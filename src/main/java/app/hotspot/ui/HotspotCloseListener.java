/*
 * Dialog button handler that finishes the hotspot activity it holds, whichever button index or
 * dialog instance is passed in; both arguments are ignored.
 */
package app.hotspot.ui;

import android.app.Activity;
import android.content.DialogInterface;

import com.sylerio.copy_data.ui.activity.hotspot.HotspotActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HotspotCloseListener implements DialogInterface.OnClickListener {
    public final HotspotActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    public HotspotCloseListener(HotspotActivity activity) {
        this.activity = activity;
    }
}
