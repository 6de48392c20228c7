package app.music.select;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.sylerio.copy_data.ui.activity.select.SelectFileActivity;

public final class SelectFileCallback implements TabLayoutMediator.TabConfigurationStrategy {

    /**
     * Activity that created this callback
     */
    public final SelectFileActivity activity;

    /**
     * Ids handed over by the activity
     */
    public final int[] ids;

    /**
     * The array reference is stored as given, so later changes by the caller show through here.
     */
    public SelectFileCallback(SelectFileActivity activity, int[] ids) {
        this.activity = activity;
        this.ids = ids;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText(ids[position]);
    }
}
