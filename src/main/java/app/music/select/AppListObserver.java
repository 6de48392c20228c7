/*
 * Reacts to each new app list by pushing it into the fragment's RecyclerView adapter, hiding the
 * progress bar, reporting the load to the fragment's ViewModel, and showing a fixed message in
 * tv_empty when the list has no items. Every view lookup goes through fragment.getView(), so when
 * the view is gone the adapter and progress steps are skipped and the empty-state step returns
 * early, yet markLoaded is still called.
 */
package app.music.select;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.sylerio.copy_data.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AppListObserver implements Observer {

    /**
     * Fragment holding this listener
     */
    public final AppFragment fragment;

    public AppListObserver(AppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object it) {
        List data = (List) it;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        View view = fragment.getView();
        RecyclerView recyclerView = view == null ? null : view.findViewById(R.id.recycler);
        RecyclerView.Adapter adapter = recyclerView == null ? null : recyclerView.getAdapter();
        // submitList only runs when the recycler's adapter is an AppAdapter; any other adapter, or
        // none, leaves the list unshown.
        ListAdapter appAdapter = adapter instanceof AppAdapter ? (AppAdapter) adapter : null;
        if (appAdapter != null) {
            appAdapter.submitList(data);
        }
        View view1 = fragment.getView();
        ProgressBar progress = view1 == null ? null : view1.findViewById(R.id.progress);
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
        //mark as loaded
        fragment.getViewModel().markLoaded(2);
        // A non-empty list leaves tv_empty as it is, so this observer never hides the message once
        // it has been shown.
        if (data.isEmpty()) {
            View view2 = fragment.getView();
            if (view2 == null) {
                return;
            }
            TextView text = view2.findViewById(R.id.tv_empty);
            if (text == null) {
                return;
            }
            text.setText("暂无软件");
            text.setVisibility(View.VISIBLE);
        }
    }
}
