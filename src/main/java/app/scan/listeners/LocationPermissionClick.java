package app.scan.listeners;

import android.Manifest;
import android.content.DialogInterface;

import com.sylerio.copy_data.ui.activity.scan.ScanActvity;

import kotlin.jvm.internal.Intrinsics;

public final class LocationPermissionClick implements DialogInterface.OnClickListener {

    /**
     * Activity holding this listener
     */
    public final ScanActvity scanActivity;

    public LocationPermissionClick(ScanActvity scanActivity) {
        this.scanActivity = scanActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ScanActvity scanActivity = this.scanActivity;
        Intrinsics.checkNotNullParameter(scanActivity, "this$0");
        // Fine location is requested through the activity's permission helper.
        // PermissionRequestSetup receives the outcome for this activity.
        scanActivity.permissionHelper.requestPermission(
                scanActivity, Manifest.permission.ACCESS_FINE_LOCATION,
                new PermissionRequestSetup(scanActivity)
        );
    }
}
