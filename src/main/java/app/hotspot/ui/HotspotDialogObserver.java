/*
 * LiveData observer on the hotspot screen that reacts to a Boolean: on false it dismisses the
 * activity's toast dialog, if one is showing, and clears the reference; true is ignored.
 */
package app.hotspot.ui;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;

import com.sylerio.copy_data.ui.activity.hotspot.HotspotActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HotspotDialogObserver implements Observer {
    public final HotspotActivity activity;

    @Override
    public final void onChanged(Object value) {
        HotspotActivity activity = this.activity;
        Boolean it = (Boolean) value;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (!it) {
            DialogFragment dialog = activity.toastDialog;
            if (dialog != null) {
                dialog.dismiss();
            }

            // Clearing the field means a later false finds null and does nothing.
            activity.toastDialog = null;
        }

    }

    public HotspotDialogObserver(HotspotActivity activity) {
        this.activity = activity;
    }
}
