/*
 * Dialog button handler that sends the user to this app's system details screen in Settings,
 * whatever button was pressed.
 */
package app.music.select;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.sylerio.copy_data.ui.activity.select.SelectFileActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OpenAppSettingsClick implements DialogInterface.OnClickListener {

    /**
     * Activity holding this listener
     */
    public final SelectFileActivity activity;

    public OpenAppSettingsClick(SelectFileActivity activity) {
        this.activity = activity;
    }

    /**
     * Clicking this action will redirect user to
     * System's settings to allow permission request
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intent intent = new Intent();
        // NEW_TASK starts the settings screen in its own task rather than on top of the selection
        // screen's task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The details action is given a package: URI built by Uri.fromParts from
        // activity.getPackageName() with no fragment, so the screen that opens is for this app's
        // own package.
        intent.setData(Uri.fromParts(
                "package", activity.getPackageName(), null
        ));
        activity.startActivity(intent);
    }
}
