/*
 * Dialog button handler on the main screen that opens the system tethering settings by naming the
 * settings app's activity class directly.
 */
package app.screen.main;

import android.content.DialogInterface;
import android.content.Intent;

import com.sylerio.copy_data.ui.activity.main.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TetherSettingsDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // This is an explicit component rather than an action, and startActivity throws if a
        // device has no activity with this class name.
        intent.setClassName("com.android.settings", "com.android.settings.TetherSettings");
        activity.startActivity(intent);
    }

    public TetherSettingsDialogListener(MainActivity activity) {
        this.activity = activity;
    }
}
