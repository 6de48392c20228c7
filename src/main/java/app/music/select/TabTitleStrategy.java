/*
 * Names each tab created by a TabLayoutMediator from the string resource ids the activity passed
 * in, one id per position.
 */
package app.music.select;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.sylerio.copy_data.ui.activity.select.SelectFileActivity;

public final class TabTitleStrategy implements TabLayoutMediator.TabConfigurationStrategy {

    /**
     * Activity that created this callback
     */
    public final SelectFileActivity activity;

    /**
     * Tab title string ids handed over by the activity
     */
    public final int[] titleIds;

    public TabTitleStrategy(SelectFileActivity activity, int[] titleIds) {
        this.activity = activity;
        this.titleIds = titleIds;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // position indexes titleIds directly, so position 2 takes titleIds[2], and the array needs
        // at least as many entries as the pager has pages or this throws
        // ArrayIndexOutOfBoundsException.
        tab.setText(titleIds[position]);
    }
}
