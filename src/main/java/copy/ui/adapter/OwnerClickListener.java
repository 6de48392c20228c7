/*
 * Click handler for a recommended-app row: each click passes the row's RecommendApkItem to the
 * holder's clickListener, after checking that both captured references are non-null.
 */
package copy.ui.adapter;

import android.view.View;
import app.model.RecommendApkItem;
import kotlin.jvm.internal.Intrinsics;

public final class OwnerClickListener implements View.OnClickListener {
    public final RecommendApkViewHolder holder;
    public final RecommendApkItem data;

    public OwnerClickListener(final RecommendApkViewHolder holder, final RecommendApkItem data) {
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
