package app.dialog.sheet;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmClickListener implements View.OnClickListener {
    public final TransferResultDialog host;

    /**
     * Confirm path: unlike cancel, the host callback is required here; a null callback throws
     * before the dialog is dismissed.
     */
    @Override
    public final void onClick(View view) {
        TransferResultDialog host = this.host;
        TransferResultDialog.Companion companion = TransferResultDialog.Companion;
        Intrinsics.checkNotNullParameter(host, "this$0");
        Function0<Unit> callback = host.getOnRetry();
        Intrinsics.checkNotNull(callback);
        callback.invoke();
        host.dismiss();
    }

    public ConfirmClickListener(TransferResultDialog host) {
        this.host = host;
    }
}
