/*
 * Dialog button handler that opens the system tethering settings screen from the
 * SelectFileActivity, whatever button index was pressed.
 */
package app.music.select;

import android.content.DialogInterface;
import android.content.Intent;

import com.sylerio.copy_data.ui.activity.select.SelectFileActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HotspotSettingsClick implements DialogInterface.OnClickListener {

    public final SelectFileActivity activity;

    public HotspotSettingsClick(SelectFileActivity activity) {
        this.activity = activity;
    }

    /**
     * Redirection to System Hotspot setting page
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The target is an explicit component in com.android.settings, not an action;
        // startActivity throws ActivityNotFoundException on a device that lacks that class.
        intent.setClassName(
                "com.android.settings",
                "com.android.settings.TetherSettings");
        activity.startActivity(intent);
    }
}
