package copy.ui.adapter;

import android.view.View;
import app.model.WifiItem;
import d.x.c.i_2;

/**
 * Forwards every click on a Wi-Fi item to the holder's listener, with no conditions.
 */
public final class DataClickListener implements View.OnClickListener {
    public final WifiViewHolder holder;
    public final WifiItem data;

    public DataClickListener(final WifiViewHolder holder, final WifiItem data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public final void onClick(final View view) {
        final WifiViewHolder holder = this.holder;
        final WifiItem data = this.data;
        i_2.e(holder, "this$0");
        i_2.e(data, "$data");
        holder.clickListener.i(data);
    }
}
