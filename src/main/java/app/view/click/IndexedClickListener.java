/*
 * Adapts a view click into a ClickCallback call carrying a fixed index chosen at construction, so
 * one callback can serve many views and tell them apart.
 */
package app.view.click;

import android.view.View;

public final class IndexedClickListener implements View.OnClickListener {
    public final int index;
    public final ClickCallback callback;

    public IndexedClickListener(ClickCallback callback, int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        this.callback.onItemClick(this.index, v);
    }

    public interface ClickCallback {
        void onItemClick(int index, View v);
    }
}
