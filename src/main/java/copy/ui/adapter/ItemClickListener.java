/*
 * Click handler for an APK row that passes its ApkItem to the holder's clickListener, after null
 * checks on both captured references.
 */
package copy.ui.adapter;

import android.view.View;
import app.model.ApkItem;
import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    public final ApkItem data;
    public final ApkViewHolder holder;

    public ItemClickListener(final ApkItem data, final ApkViewHolder holder) {
        this.data = data;
        this.holder = holder;
    }

    @Override
    public final void onClick(final View view) {
        Intrinsics.checkNotNullParameter(this.data, "$data");
        Intrinsics.checkNotNullParameter(this.holder, "this$0");
        // Clicks on an item that is already installed are ignored.
        if (!this.data.installed) {
            this.holder.clickListener.invoke(this.data);
        }
    }
}
