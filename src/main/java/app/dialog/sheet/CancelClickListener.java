package app.dialog.sheet;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CancelClickListener implements View.OnClickListener {
    public final TransferResultDialog host;

    /**
     * Cancel path: invokes the optional host callback only when it is set, then dismisses the host
     * dialog either way.
     */
    @Override
    public final void onClick(View view) {
        TransferResultDialog host = this.host;
        TransferResultDialog.Companion companion = TransferResultDialog.Companion;
        Intrinsics.checkNotNullParameter(host, "this$0");
        Function0<Unit> callback = host.getOnRetry();
        if (callback != null) {
            callback.invoke();
        }
        // Dismissal runs after the callback, so the callback still sees the dialog open.
        host.dismiss();
    }

    public CancelClickListener(TransferResultDialog host) {
        this.host = host;
    }
}
