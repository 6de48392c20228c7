/*
 * Dialog button handler that opens the system location source settings screen from the hotspot
 * activity, using an implicit intent with the default category.
 */
package app.hotspot.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.sylerio.copy_data.ui.activity.hotspot.HotspotActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LocationSettingsDialogListener implements DialogInterface.OnClickListener {
    public final HotspotActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intent intent = new Intent();
        // The flag lets the settings screen run in a task of its own; the action string is the
        // platform's location settings action.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
        intent.addCategory("android.intent.category.DEFAULT");
        activity.startActivity(intent);
    }

    public LocationSettingsDialogListener(HotspotActivity activity) {
        this.activity = activity;
    }
}
