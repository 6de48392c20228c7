/*
 * Dialog button handler on the PermissionActivity that flags its ViewModel and moves the request
 * sequence forward; the dialog, the button index and the pairing object are not used beyond a null
 * check.
 */
package app.permission.listeners;

import android.content.DialogInterface;

import com.sylerio.copy_data.ui.activity.permission.PermissionActivity;

import app.ui.common.PermissionCallbacks;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dialog action that marks the ViewModel as awaiting a result and
 * continues the permission request
 */
public final class PairPermissionDialogClick implements DialogInterface.OnClickListener {

    public final PermissionCallbacks pairing;

    public final PermissionActivity activity;

    public PairPermissionDialogClick(PermissionCallbacks pairing, PermissionActivity activity) {
        this.pairing = pairing;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // pairing is only checked for null; a null value throws here before the ViewModel is
        // touched.
        Intrinsics.checkNotNullParameter(pairing, "$this_requestPairPermissions");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // awaitingResult is set before advanceRequest, so the flag is already true while the next
        // request step runs.
        activity.getViewModel().awaitingResult = true;
        activity.getViewModel().advanceRequest();
    }
}
