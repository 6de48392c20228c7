/*
 * Click handler for sending feedback: it guards against repeat sends with the activity's sending
 * flag, shows the progress bar, and starts the send on the IO dispatcher in the activity's
 * lifecycle scope.
 */
package app.feedback.send;

import android.view.View;

import app.ui.binding.EditFeedbackBinding;

import com.sylerio.copy_data.ui.activity.feedback.FeedbackActivity;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class FeedbackSendListener implements View.OnClickListener {
    public final FeedbackActivity activity;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // While the flag is true, extra clicks do nothing; FeedbackResponseTask and
        // FeedbackFailureTask set it back to false.
        if (!activity.sending) {
            EditFeedbackBinding binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            // The flag is set before the coroutine launches, so a second click arriving in the
            // meantime is already rejected.
            activity.sending = true;
            binding.progressBar.setVisibility(View.VISIBLE);
            // send the feedback in a coroutine bound to the activity's lifecycle
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
                SendFeedbackCoroutineKt.sendFeedbackCoroutine(activity);
                return Unit.INSTANCE;
            });
        }

    }

    public FeedbackSendListener(FeedbackActivity activity) {
        this.activity = activity;
    }
}
