package app.dialog.sheet;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class RetryClickListener implements View.OnClickListener {
    public final TransferResultDialog host;

    /**
     * Retry button: unlike finish, the host callback is required here; a null callback throws
     * before the dialog is dismissed.
     */
    @Override
    public final void onClick(View view) {
        TransferResultDialog host = this.host;
        // Fails fast if the listener was built with a null host.
        Intrinsics.checkNotNullParameter(host, "this$0");
        Function0<Unit> callback = host.getOnRetry();
        Intrinsics.checkNotNull(callback);
        callback.invoke();
        host.dismiss();
    }

    /**
     * The host is fixed here and never reassigned.
     */
    public RetryClickListener(TransferResultDialog host) {
        this.host = host;
    }
}
