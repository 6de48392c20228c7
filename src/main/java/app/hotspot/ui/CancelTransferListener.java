/*
 * Dialog button handler that cancels a transfer from the hotspot screen: it switches the
 * activity's transfer dialog, if any, to its canceling state and then asks the view model's peer
 * adapter to cancel.
 */
package app.hotspot.ui;

import android.content.DialogInterface;

import com.sylerio.copy_data.ui.activity.hotspot.HotspotActivity;

import app.dialog.TransferDialog;

import app.transfer.peer.PeerAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class CancelTransferListener implements DialogInterface.OnClickListener {
    public final HotspotActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        HotspotActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        TransferDialog transferDialog = activity.transferDialog;
        // The dialog may not exist; cancel on the adapter still runs in that case.
        if (transferDialog != null) {
            transferDialog.showCanceling();
        }

        PeerAdapter adapter = activity.getViewModel().getPeerAdapter();
        adapter.cancel();
    }

    public CancelTransferListener(HotspotActivity activity) {
        this.activity = activity;
    }
}
