/*
 * Shows each loaded music list in the MusicFragment. It submits the list to the recycler's
 * MusicAdapter, hides the progress bar, reports markLoaded(3) to the fragment's ViewModel, and
 * writes a fixed message into tv_empty when the list is empty. Each step looks the view up again
 * through getView(), so a destroyed view just skips the UI work while markLoaded still runs.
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

public final class MusicListObserver implements Observer {

    /**
     * Fragment holding this observer
     */
    public final MusicFragment fragment;

    public MusicListObserver(MusicFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Submit the loaded list to the RecyclerView's adapter
     */
    @Override
    public final void onChanged(Object it) {
        List<MusicModel> data = (List<MusicModel>) it;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        View view = fragment.getView();
        RecyclerView recyclerView = view == null ? null : view.findViewById(R.id.recycler);
        RecyclerView.Adapter adapter = recyclerView==null?null:recyclerView.getAdapter();
        // Any adapter that is not a MusicAdapter is treated as absent, and the list is then
        // dropped.
        ListAdapter musicAdapter = adapter instanceof MusicAdapter ? (MusicAdapter) adapter : null;
        if (musicAdapter != null) {
            musicAdapter.submitList(data);
        }
        View view1 = fragment.getView();
        ProgressBar progress = view1 == null ? null : view1.findViewById(R.id.progress);
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
        //mark as loaded
        fragment.getViewModel().markLoaded(3);
        // For an empty list the message is set and made visible; a non-empty list does not hide it
        // again.
        if (data.isEmpty()) {
            View empty = fragment.getView();
            if (empty == null) {
                return;
            }
            TextView tv = empty.findViewById(R.id.tv_empty);
            if (tv == null) {
                return;
            }
            tv.setText("暂无音乐");
            tv.setVisibility(View.VISIBLE);
        }
    }
}
