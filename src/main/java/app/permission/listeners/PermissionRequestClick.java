package app.permission.listeners;

import android.Manifest;
import android.view.View;

import com.sylerio.copy_data.ui.activity.permission.PermissionActivity;

import app.ui.common.ConsumableEvent;

import kotlin.jvm.internal.Intrinsics;

/**
 * Queues every permission group whose granted state is false and
 * then posts an event to start requesting them
 */
public final class PermissionRequestClick implements View.OnClickListener {

    public final PermissionActivity activity;

    public PermissionRequestClick(PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Clearing first means a repeated tap queues only the groups still denied, never
        // duplicates from an earlier tap.
        PermissionViewModel model = activity.getViewModel();
        //clear previous requestQueue
        model.requestQueue.clear();
        //check if permission has been granted and then add it to requestQueue
        if (Intrinsics.areEqual(model.getStorageGranted().getValue(), false)) {
            // Storage read and write are queued as one array, so both are asked for in a single
            // request.
            model.requestQueue.add(
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}
            );
        }
        // Only an explicit false queues a group: a null state fails areEqual with false and is
        // skipped.
        if (Intrinsics.areEqual(model.getCameraGranted().getValue(), false)) {
            model.requestQueue.add(new String[]{Manifest.permission.CAMERA});
        }
        if (Intrinsics.areEqual(model.getLocationGranted().getValue(), false)) {
            model.requestQueue.add(
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}
            );
        }
        //start request
        model.events.setValue(new ConsumableEvent<>(0));
    }
}
