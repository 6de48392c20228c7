/*
 * Dialog button handler that sends the user from the ScanActvity to the system location source
 * settings, whichever button was pressed.
 */
package app.scan.listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.sylerio.copy_data.ui.activity.scan.ScanActvity;

import kotlin.jvm.internal.Intrinsics;

public final class LocationSettingsClick implements DialogInterface.OnClickListener {

    /**
     * Activity holding this listener
     */
    public final ScanActvity scanActivity;

    public LocationSettingsClick(ScanActvity activity) {
        this.scanActivity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The field is copied to a local and then null-checked; a null activity throws before any
        // intent is built.
        ScanActvity activity = this.scanActivity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        /** Open the system's location settings */
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK starts the settings screen in a task separate from the scan
        // screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // startActivity throws ActivityNotFoundException if no installed component handles the
        // location settings action.
        activity.startActivity(intent);
    }
}
