/*
 * Dialog button handler on the main screen that opens this app's details page in system settings,
 * where its permissions can be changed.
 */
package app.screen.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.sylerio.copy_data.ui.activity.main.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AppSettingsDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory("android.intent.category.DEFAULT");
        // The package URI built from the app's own package name picks which app's details page
        // opens.
        Uri data = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(data);
        activity.startActivity(intent);
    }

    public AppSettingsDialogListener(MainActivity activity) {
        this.activity = activity;
    }
}
