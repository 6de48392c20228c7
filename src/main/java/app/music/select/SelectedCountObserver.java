/*
 * Writes each observed selection count into the activity's countText, followed by a space.
 */
package app.music.select;

import androidx.lifecycle.Observer;

import com.sylerio.copy_data.ui.activity.select.SelectFileActivity;

import app.ui.binding.TabPagerBindingBase;

import kotlin.jvm.internal.Intrinsics;

public final class SelectedCountObserver implements Observer {

    /**
     * Current activity
     */
    public final SelectFileActivity activity;

    public SelectedCountObserver(SelectFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object it) {
        Integer size =(Integer) it;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        //update selected count when it changes
        TabPagerBindingBase binding = activity.binding;
        // An unset binding throws UninitializedPropertyAccessException instead of updating the
        // text.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // A null count is shown as 0, so 5 becomes "5 " and null becomes "0 "; the char ' ' is
        // appended to the String.
        binding.countText.setText(String.valueOf(size==null?0:size) + ' ');
    }
}
