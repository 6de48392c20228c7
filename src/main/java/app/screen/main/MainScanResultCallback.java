package app.screen.main;

import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;

import com.sylerio.copy_data.ui.activity.main.MainActivity;

import d.x.b.q;

import f.a.k0;

import app.transfer.peer.ChunkWriteAction;
import app.transfer.peer.HeaderCallback;
import app.transfer.peer.MediaReceiveAction;
import app.transfer.peer.MetaHandler;
import app.transfer.peer.PeerAdapter;
import app.transfer.peer.ProgressReportCoroutine;
import app.transfer.peer.ReceiverWorkCoroutine;
import app.transfer.peer.TransferListeners;
import app.transfer.peer.TransferSession;

import app.dialog.TransferDialog;

import app.dialog.sheet.TransferState;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MainScanResultCallback implements ActivityResultCallback {
    public final MainActivity activity;

    /**
     * Handles the scan screen result; only a scan that returned RESULT_OK (-1) starts receiving.
     */
    @Override
    public final void onActivityResult(Object value) {
        MainActivity activity = this.activity;
        h.a.e.a result = (h.a.e.a) value;
        int requestCode = MainActivity.requestCode;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intent data = result.b;
        boolean isScan = false;
        if (data != null && data.getBooleanExtra("isScan", false)) {
            isScan = true;
        }

        // Results that are not from a scan are ignored.
        if (!isScan) {
            Intrinsics.checkNotNullExpressionValue(result, "it");
        } else if (result.a_4 == -1) {
            // The transfer dialog is shown before wiring up the session so the user has progress
            // and cancel controls from the start.
            TransferCancelCallback callback = new TransferCancelCallback(activity);
            Intrinsics.checkNotNullParameter(callback, "callback");
            TransferDialog transferView = new TransferDialog();
            transferView.titleOverridden = false;
            transferView.onCancel = callback;
            activity.transferView = transferView;
            transferView.y0(activity.p(), (String) null);
            ReceiveSendViewModel viewModel = activity.getViewModel();
            Objects.requireNonNull(viewModel);
            // The shared adapter must already exist; a null adapter throws here instead of
            // starting a half-wired transfer.
            PeerAdapter progressAdapter = TransferState.adapter;
            Intrinsics.checkNotNull(progressAdapter);
            // Both view model callbacks must have been set before a scan result arrives, or this
            // throws.
            q progressCallback = viewModel.transferProgressCallback;
            if (progressCallback == null) {
                Intrinsics.throwUninitializedPropertyAccessException("transferProgressCallback");
                throw null;
            }
            Intrinsics.checkNotNullParameter(progressCallback, "<set-?>");
            progressAdapter.progressListener = progressCallback;
            PeerAdapter stopAdapter = TransferState.adapter;
            Intrinsics.checkNotNull(stopAdapter);
            Function0<Unit> stopCallback = viewModel.transferStopCallback;
            if (stopCallback == null) {
                Intrinsics.throwUninitializedPropertyAccessException("transferStopCallback");
                throw null;
            }
            Intrinsics.checkNotNullParameter(stopCallback, "<set-?>");
            stopAdapter.onFinished = stopCallback;
            PeerAdapter adapter = TransferState.adapter;
            Intrinsics.checkNotNull(adapter);
            TransferSession session = adapter.peer;
            // All four session listeners are attached before the receiver coroutine starts, so no
            // early event is missed.
            TransferListeners listeners = new TransferListeners();
            HeaderCallback onBegin = new HeaderCallback(adapter);
            Intrinsics.checkNotNullParameter(onBegin, "block");
            listeners.onBegin = onBegin;
            MetaHandler onChunk = new MetaHandler(adapter);
            Intrinsics.checkNotNullParameter(onChunk, "block");
            listeners.onChunk = onChunk;
            MediaReceiveAction onComplete = new MediaReceiveAction(adapter);
            Intrinsics.checkNotNullParameter(onComplete, "block");
            listeners.onComplete = onComplete;
            ChunkWriteAction onProgress = new ChunkWriteAction(adapter);
            Intrinsics.checkNotNullParameter(onProgress, "block");
            listeners.onProgress = onProgress;
            Objects.requireNonNull(session);
            Intrinsics.checkNotNullParameter(listeners, "<set-?>");
            session.peerCallback = listeners;
            d.a.a.a.v0.m.k1.c.e0(adapter.scope, k0.b_4, null, new ReceiverWorkCoroutine(adapter, null), 2, null);
            // Progress reporting starts only when a progress listener is attached.
            if (adapter.progressListener != null) {
                d.a.a.a.v0.m.k1.c.e0(adapter.scope, k0.a, null, new ProgressReportCoroutine(adapter, null), 2, null);
            }
        }
    }

    public MainScanResultCallback(MainActivity activity) {
        this.activity = activity;
    }
}
