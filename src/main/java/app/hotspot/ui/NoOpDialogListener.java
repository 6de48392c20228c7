package app.hotspot.ui;

import android.content.DialogInterface;

import com.sylerio.copy_data.ui.activity.hotspot.HotspotActivity;

/**
 * Stateless dialog listener that does nothing; the shared instance lets the dialog simply close.
 */
public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogListener INSTANCE = new NoOpDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int DEFAULT_VALUE = HotspotActivity.DEFAULT_VALUE;
    }
}
