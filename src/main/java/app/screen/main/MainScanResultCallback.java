/*
 * Handles the result of an activity started from the main screen and, when that result is a
 * successful scan, starts receiving: it shows a cancellable transfer dialog, hooks the view
 * model's progress and stop callbacks onto the shared peer adapter, installs packet listeners on
 * the adapter's session, then launches the receive work and, when a progress listener exists, a
 * progress reporter. Every adapter lookup goes through PeerAdapterHolder, so an adapter must be
 * registered there before this result arrives, or the not-null checks throw.
 */
package app.screen.main;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.sylerio.copy_data.ui.activity.main.MainActivity;

import app.transfer.peer.ChunkWriteAction;
import app.transfer.peer.BadPacketHandler;
import app.transfer.peer.MediaReceiveAction;
import app.transfer.peer.MetaHandler;
import app.transfer.peer.PeerAdapter;
import app.transfer.peer.ProgressReportCoroutineKt;
import app.transfer.peer.ReceiverWorkCoroutineKt;
import app.transfer.peer.TransferListeners;
import app.transfer.peer.TransferSession;

import app.dialog.TransferDialog;

import app.dialog.sheet.PeerAdapterHolder;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class MainScanResultCallback implements ActivityResultCallback<ActivityResult> {
    public final MainActivity activity;

    @Override
    public final void onActivityResult(ActivityResult result) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intent data = result.getData();
        boolean isScan = false;
        // A missing intent or an absent isScan extra is treated as not a scan.
        if (data != null && data.getBooleanExtra("isScan", false)) {
            isScan = true;
        }

        // Non-scan results get only a null check and nothing else; a scan with any result code
        // other than RESULT_OK is also ignored.
        if (!isScan) {
            Intrinsics.checkNotNullExpressionValue(result, "it");
        } else if (result.getResultCode() == Activity.RESULT_OK) {
            CancelReceiveDialogAction callback = new CancelReceiveDialogAction(activity);
            Intrinsics.checkNotNullParameter(callback, "callback");
            TransferDialog transferDialog = new TransferDialog();
            transferDialog.setTitleOverridden(false);
            transferDialog.setOnCancel(callback);
            // Stored on the activity so TransferCancelDialogListener can later switch it to its
            // canceling state.
            activity.setTransferDialog(transferDialog);
            transferDialog.show(activity.getSupportFragmentManager(), null);
            ReceiveSendViewModel viewModel = activity.getViewModel();
            Objects.requireNonNull(viewModel);
            PeerAdapter progressAdapter = PeerAdapterHolder.INSTANCE.getPeerAdapter();
            Intrinsics.checkNotNull(progressAdapter);
            // Both view model callbacks must be set before a scan result arrives; reading either
            // one unset throws an uninitialized property error instead of handing null to the
            // adapter.
            Function3<? super Integer, ? super Long, ? super Long, Unit> progressCallback = viewModel.transferProgressCallback;
            if (progressCallback == null) {
                Intrinsics.throwUninitializedPropertyAccessException("transferProgressCallback");
                throw null;
            }
            Intrinsics.checkNotNullParameter(progressCallback, "<set-?>");
            progressAdapter.setProgressListener(progressCallback);
            PeerAdapter stopAdapter = PeerAdapterHolder.INSTANCE.getPeerAdapter();
            Intrinsics.checkNotNull(stopAdapter);
            Function0<Unit> stopCallback = viewModel.transferStopCallback;
            if (stopCallback == null) {
                Intrinsics.throwUninitializedPropertyAccessException("transferStopCallback");
                throw null;
            }
            Intrinsics.checkNotNullParameter(stopCallback, "<set-?>");
            stopAdapter.setOnFinished(stopCallback);
            PeerAdapter adapter = PeerAdapterHolder.INSTANCE.getPeerAdapter();
            Intrinsics.checkNotNull(adapter);
            TransferSession session = adapter.getPeer();
            // Four handlers, each built on the same adapter, cover bad packets, parsed packets,
            // raw headers and raw chunks; the listeners object is then attached to the adapter's
            // session.
            TransferListeners listeners = new TransferListeners();
            BadPacketHandler onBegin = new BadPacketHandler(adapter);
            Intrinsics.checkNotNullParameter(onBegin, "block");
            listeners.setOnBadPacket(onBegin);
            MetaHandler onChunk = new MetaHandler(adapter);
            Intrinsics.checkNotNullParameter(onChunk, "block");
            listeners.setOnPacket(onChunk);
            MediaReceiveAction onComplete = new MediaReceiveAction(adapter);
            Intrinsics.checkNotNullParameter(onComplete, "block");
            listeners.setOnRawHeader(onComplete);
            ChunkWriteAction onProgress = new ChunkWriteAction(adapter);
            Intrinsics.checkNotNullParameter(onProgress, "block");
            listeners.setOnRawChunk(onProgress);
            Objects.requireNonNull(session);
            Intrinsics.checkNotNullParameter(listeners, "<set-?>");
            // The listeners are attached before the receive work is launched, so they are in place
            // when it starts.
            session.setPeerCallback(listeners);
            // Receive work runs on the IO dispatcher inside the adapter's own scope, so cancelling
            // that scope stops it.
            BuildersKt.launch(adapter.getScope(), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> ReceiverWorkCoroutineKt.receiverWork(adapter, continuation));
            // Progress reporting starts only when the adapter has a progress listener, and runs on
            // the default dispatcher in the same adapter scope as the receive work.
            if (adapter.getProgressListener() != null) {
                BuildersKt.launch(adapter.getScope(), Dispatchers.getDefault(), CoroutineStart.DEFAULT, (scope, continuation) -> ProgressReportCoroutineKt.progressReport(adapter, scope, continuation));
            }
        }
    }

    public MainScanResultCallback(MainActivity activity) {
        this.activity = activity;
    }
}
