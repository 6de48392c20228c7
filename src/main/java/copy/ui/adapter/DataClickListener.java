/*
 * Click handler for a Wi-Fi row: each click hands the row's WifiItem to the holder's
 * clickListener, after checking that both captured references are non-null.
 */
package copy.ui.adapter;

import android.view.View;
import app.model.WifiItem;
import kotlin.jvm.internal.Intrinsics;

public final class DataClickListener implements View.OnClickListener {
    public final WifiViewHolder holder;
    public final WifiItem data;

    public DataClickListener(final WifiViewHolder holder, final WifiItem data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public final void onClick(final View view) {
        Intrinsics.checkNotNullParameter(this.holder, "this$0");
        Intrinsics.checkNotNullParameter(this.data, "$data");
        this.holder.clickListener.invoke(this.data);
    }
}
