/*
 * Dialog button handler that opens the system screen where the user allows this app to install
 * unknown apps, pointing the intent at this app's own package.
 */
package app.screen.apk;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.sylerio.copy_data.ui.activity.apk.ApkActivity;

import kotlin.jvm.internal.Intrinsics;

public final class UnknownSourcesDialogListener implements DialogInterface.OnClickListener {
    public final ApkActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intent intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory("android.intent.category.DEFAULT");
        // A package URI such as package:<this app's package name> selects this app's entry instead
        // of the general list.
        Uri data = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(data);
        activity.startActivity(intent);
    }

    public UnknownSourcesDialogListener(ApkActivity activity) {
        this.activity = activity;
    }
}
