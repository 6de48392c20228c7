/*
 * Applies each photo list the observer receives to the PhotoFragment's screen. The list goes to
 * the RecyclerView's PhotoAdapter, the progress bar is hidden, the fragment's ViewModel is told
 * through markLoaded(0), and an empty list shows a fixed message in tv_empty.
 */
package app.music.select;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.sylerio.copy_data.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ImageListObserver implements Observer {

    /**
     * Fragment holding this observer
     */
    public final PhotoFragment fragment;

    public ImageListObserver(PhotoFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Submit the loaded list to the RecyclerView's adapter
     */
    @Override
    public final void onChanged(Object it) {
        List<PhotoModel> data =(List<PhotoModel>) it;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // getView() is called twice for this lookup; a null view gives a null recycler, and then
        // no adapter receives the list.
        RecyclerView recycler = fragment.getView()==null ? null : fragment.getView().findViewById(R.id.recycler);
        RecyclerView.Adapter adapter = recycler==null ? null : recycler.getAdapter();
        PhotoAdapter photoAdapter = adapter instanceof PhotoAdapter ? (PhotoAdapter) adapter : null;
        if (photoAdapter != null) {
            photoAdapter.submitList(data);
        }
        ProgressBar progress = fragment.getView()==null ? null : fragment.getView().findViewById(R.id.progress);
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
        //mark as loaded
        fragment.getViewModel().markLoaded(0);
        // The empty-state text is only made visible here, never hidden, and a missing view or
        // tv_empty ends the method without error.
        if (data.isEmpty()) {
            View empty = fragment.getView();
            if (empty == null) {
                return;
            }
            TextView tv = empty.findViewById(R.id.tv_empty);
            if (tv == null) {
                return;
            }
            tv.setText("暂无图片");
            tv.setVisibility(View.VISIBLE);
        }
    }
}
