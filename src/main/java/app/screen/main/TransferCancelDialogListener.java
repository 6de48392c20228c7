/*
 * Dialog button handler that cancels an ongoing transfer from the main screen: it puts the
 * transfer dialog, if shown, into its canceling state, then cancels the adapter held by
 * PeerAdapterHolder.
 */
package app.screen.main;

import android.content.DialogInterface;

import com.sylerio.copy_data.ui.activity.main.MainActivity;

import app.dialog.TransferDialog;

import app.dialog.sheet.PeerAdapterHolder;

import app.transfer.peer.PeerAdapter;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class TransferCancelDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        TransferDialog transferDialog = activity.getTransferDialog();
        if (transferDialog != null) {
            transferDialog.showCanceling();
        }

        Objects.requireNonNull(activity.getViewModel());
        PeerAdapter adapter = PeerAdapterHolder.INSTANCE.getPeerAdapter();
        // Unlike the scan result path, a missing adapter is tolerated here, so cancel is skipped
        // when no transfer was set up.
        if (adapter != null) {
            adapter.cancel();
        }

    }

    public TransferCancelDialogListener(MainActivity activity) {
        this.activity = activity;
    }
}
