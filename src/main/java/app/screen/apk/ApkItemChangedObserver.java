/*
 * LiveData observer on the APK screen that takes an item position and tells the recycler view's
 * adapter that this single item changed, so only that row is rebound.
 */
package app.screen.apk;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.sylerio.copy_data.ui.activity.apk.ApkActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ApkItemChangedObserver implements Observer {
    public final ApkActivity activity;

    @Override
    public final void onChanged(Object value) {
        Integer position = (Integer) value;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        RecyclerView.Adapter adapter = activity.getBinding().recyclerView.getAdapter();
        // Before an adapter is set there is nothing to refresh, so the change is dropped.
        if (adapter != null) {
            Intrinsics.checkNotNullExpressionValue(position, "it");
            // notify that one item at this position has changed
            adapter.notifyItemRangeChanged(position, 1, null);
        }

    }

    public ApkItemChangedObserver(ApkActivity activity) {
        this.activity = activity;
    }
}
