/*
 * Dialog button handler that asks for fine location permission through the SelectFileActivity's
 * permissionHelper, passing a RequestPermissionAction built on the same activity to receive the
 * outcome.
 */
package app.music.select;

import android.Manifest;
import android.content.DialogInterface;

import com.sylerio.copy_data.ui.activity.select.SelectFileActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LocationPermissionRequestClick implements DialogInterface.OnClickListener {

    /**
     * Activity holding this listener
     */
    public final SelectFileActivity activity;

    public LocationPermissionRequestClick(SelectFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The dialog and button index are ignored; every press starts a new request.
        activity.permissionHelper.requestPermission(activity,
                Manifest.permission.ACCESS_FINE_LOCATION,
                new RequestPermissionAction(activity));
    }
}
