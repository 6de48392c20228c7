package app.dialog.sheet;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class FinishClickListener implements View.OnClickListener {
    public final TransferResultDialog host;

    /**
     * Finish button: invokes the optional host callback only when it is set, then dismisses the host
     * dialog either way.
     */
    @Override
    public final void onClick(View view) {
        TransferResultDialog host = this.host;
        // Fails fast if the listener was built with a null host. The field is set only in the
        // constructor.
        Intrinsics.checkNotNullParameter(host, "this$0");
        Function0<Unit> callback = host.getOnRetry();
        if (callback != null) {
            callback.invoke();
        }
        // Dismissal runs after the callback, so the callback still sees the dialog open.
        host.dismiss();
    }

    /**
     * One listener per dialog. It keeps the dialog reachable for as long as the button holds the
     * listener.
     */
    public FinishClickListener(TransferResultDialog host) {
        this.host = host;
    }
}
