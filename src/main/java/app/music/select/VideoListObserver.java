/*
 * Pushes each loaded video list into the VideoFragment's screen. The list is submitted to the
 * recycler's VideoAdapter, the progress bar is hidden, markLoaded(1) goes to the fragment's
 * ViewModel, and an empty list shows a fixed message in tv_empty. The view is looked up afresh at
 * each step, so a fragment without a view skips the UI work but still reports the load.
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

public final class VideoListObserver implements Observer {

    /**
     * Fragment holding this observer
     */
    public final VideoFragment fragment;

    public VideoListObserver(VideoFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Update data to the RecyclerView
     */
    @Override
    public final void onChanged(Object it) {
        // A null fragment throws here, before the list is read or any view is touched.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        List<VideoModel> data = (List<VideoModel>) it;
        View view = fragment.getView();
        RecyclerView recyclerView = view == null ? null : view.findViewById(R.id.recycler);
        RecyclerView.Adapter adapter = recyclerView==null?null:recyclerView.getAdapter();
        // Only a VideoAdapter receives the list; with no recycler, no adapter or another adapter
        // type, the data is not shown.
        ListAdapter videoAdapter = adapter instanceof VideoAdapter ? (VideoAdapter) adapter : null;
        if (videoAdapter != null) {
            videoAdapter.submitList(data);
        }
        View view1 = fragment.getView();
        ProgressBar progress = view1 == null ? null : view1.findViewById(R.id.progress);
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
        //mark as loaded
        fragment.getViewModel().markLoaded(1);
        // The empty message is only ever made visible here; a later non-empty list does not hide
        // it, and a missing view or tv_empty just returns.
        if (data.isEmpty()) {
            View empty = fragment.getView();
            if (empty == null) {
                return;
            }
            TextView tv = empty.findViewById(R.id.tv_empty);
            if (tv == null) {
                return;
            }
            tv.setText("暂无视频");
            tv.setVisibility(View.VISIBLE);
        }
    }
}
