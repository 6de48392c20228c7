package app.music.select;

import com.sylerio.copy_data.ui.activity.select.SelectFileActivity;

public final class SelectFileCallback implements i.e.b.b.z.c.b {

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
}
