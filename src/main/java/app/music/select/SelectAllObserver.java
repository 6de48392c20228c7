/*
 * Relabels the select-all chip whenever the observed Boolean changes: true shows the unselect_all
 * string and false shows select_all.
 */
package app.music.select;

import androidx.lifecycle.Observer;

import com.sylerio.copy_data.R;
import com.sylerio.copy_data.ui.activity.select.SelectFileActivity;

import app.ui.binding.TabPagerBindingBase;

import kotlin.jvm.internal.Intrinsics;

public final class SelectAllObserver implements Observer {

    /**
     * Activity holding this observer
     */
    public final SelectFileActivity activity;

    public SelectAllObserver(SelectFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object it) {
        Boolean all =(Boolean) it;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        TabPagerBindingBase binding = activity.binding;
        // binding is set elsewhere in the activity; if it is still null when a value arrives,
        // UninitializedPropertyAccessException is thrown and the chip is left unchanged.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // A null value throws here, before the chip text is touched, so the LiveData must only
        // ever hold true or false.
        Intrinsics.checkNotNullExpressionValue(all, "it");
        binding.chipButton.setText(activity.getString(
                //show currently set value to the button
                all.booleanValue() ?
                        R.string.unselect_all : R.string.select_all
        ));
    }
}
