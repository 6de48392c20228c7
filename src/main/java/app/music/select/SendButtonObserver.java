/*
 * Keeps the send button in step with the observed selection count. A non-null, non-zero count
 * enables the button and appends the count to its label, while null or zero disables it and
 * restores the plain send_file label.
 */
package app.music.select;

import android.widget.Button;

import androidx.lifecycle.Observer;

import com.sylerio.copy_data.R;
import com.sylerio.copy_data.ui.activity.select.SelectFileActivity;

import app.ui.binding.TabPagerBindingBase;

import kotlin.jvm.internal.Intrinsics;

public final class SendButtonObserver implements Observer {

    /**
     * Activity holding this observer
     */
    public final SelectFileActivity activity;

    public SendButtonObserver(SelectFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object it) {
        Integer size =(Integer) it;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        //update Send button when data in ViewModel changes
        if ((size == null || size != 0) && size != null) {
            TabPagerBindingBase binding = activity.binding;
            // Each binding read is checked; an unset binding throws
            // UninitializedPropertyAccessException rather than a NullPointerException.
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.sendButton.setEnabled(true);
            TabPagerBindingBase binding1 = activity.binding;
            if (binding1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Button button = binding1.sendButton;
            // With send_file resolving to a label L and a count of 3, the text becomes L(3); %d
            // takes the Integer directly.
            String format = String.format("%s(%d)", activity.getString(R.string.send_file), size);
            Intrinsics.checkNotNullExpressionValue(format,"java.lang.String.format(format, *args)");
            button.setText(format);
        }
        else {
            // Both null and 0 land here; the button is disabled first and then gets the bare label
            // with no count.
            TabPagerBindingBase binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.sendButton.setEnabled(false);
            TabPagerBindingBase binding1 = activity.binding;
            if (binding1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding1.sendButton.setText(activity.getString(R.string.send_file));
        }
    }
}
