/*
 * Stateless dialog button handler whose click does nothing; the single shared INSTANCE serves
 * every use.
 */
package app.hotspot.ui;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogListener INSTANCE = new NoOpDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
