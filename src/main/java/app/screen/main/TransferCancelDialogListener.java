package app.screen.main;

import android.content.DialogInterface;

import com.sylerio.copy_data.ui.activity.main.MainActivity;

import f.a.k0;

import app.dialog.TransferDialog;

import app.dialog.sheet.TransferState;

import app.transfer.peer.CancelCoroutine;
import app.transfer.peer.PeerAdapter;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class TransferCancelDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    /**
     * Shows the canceling state, then cancels the shared transfer when one exists; with no adapter
     * only the dialog changes.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        TransferDialog transferView = activity.transferView;
        if (transferView != null) {
            transferView.showCanceling();
        }

        Objects.requireNonNull(activity.getViewModel());
        PeerAdapter adapter = TransferState.adapter;
        if (adapter != null) {
            d.a.a.a.v0.m.k1.c.e0(adapter.scope, k0.a, null, new CancelCoroutine(adapter, null), 2, null);
        }

    }

    public TransferCancelDialogListener(MainActivity activity) {
        this.activity = activity;
    }
}
