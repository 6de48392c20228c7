package app.music.select;

import android.view.View;
import android.widget.ImageView;

import com.sylerio.copy_data.R;

import kotlin.jvm.internal.Intrinsics;

public final class AppSelectClick implements View.OnClickListener {

    /**
     * App item toggled by this click
     */
    public final AppModel app;

    public final AppViewHolder holder;

    public AppSelectClick(AppModel app, AppViewHolder holder) {
        this.app = app;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        Intrinsics.checkNotNullParameter(app, "$app");
        Intrinsics.checkNotNullParameter(holder, "this$0");
        // The model flips first, so the icon and the callback both see the new state. The adapter
        // position is passed on unchanged.
        app.selected = !app.selected;
        ImageView statusIcon = holder.itemView.findViewById(R.id.iv_status);
        statusIcon.setImageResource(app.selected ?
                R.drawable.ic_sel : R.drawable.ic_unsel);
        holder.getItemCallback().invoke(app, holder.getBindingAdapterPosition());
    }
}
