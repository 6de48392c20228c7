/*
 * Handles the exit tap on the PermissionActivity. The boolean "launcher" extra of the intent that
 * started the activity picks the path, and a missing extra is read as false.
 */
package app.permission.listeners;

import android.content.Intent;
import android.view.View;

import com.sylerio.copy_data.ui.activity.main.MainActivity;
import com.sylerio.copy_data.ui.activity.permission.PermissionActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Closes the permission screen, opening MainActivity first when the
 * screen was started with the "launcher" extra
 */
public final class LauncherExitClick implements View.OnClickListener {

    public final PermissionActivity activity;

    public LauncherExitClick(PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // When the extra is true, MainActivity is started before finish(), so the main screen
        // opens as this one closes; otherwise the activity only finishes.
        if (activity.getIntent().getBooleanExtra("launcher", false)) {
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        } else {
            activity.finish();
        }
    }
}
