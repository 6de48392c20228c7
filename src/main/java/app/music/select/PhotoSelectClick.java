/*
 * Toggles a photo's selection on tap. It flips the PhotoModel's selected flag, redraws the row's
 * iv_status icon from the new value, and hands the photo with its adapter position to the holder's
 * callback.
 */
package app.music.select;

import android.view.View;
import android.widget.ImageView;

import com.sylerio.copy_data.R;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoSelectClick implements View.OnClickListener {

    /**
     * Selected Photo for selection
     */
    public final PhotoModel photo;

    public final PhotoViewHolder holder;

    public PhotoSelectClick(PhotoModel photo, PhotoViewHolder holder) {
        this.photo = photo;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        Intrinsics.checkNotNullParameter(photo, "$photo");
        Intrinsics.checkNotNullParameter(holder, "this$0");
        //toggle select status
        photo.selected = !photo.selected;
        ImageView statusIcon = holder.itemView.findViewById(R.id.iv_status);
        // The icon is picked after the flip: a photo going from unselected to selected shows
        // ic_sel, and one going back shows ic_unsel.
        statusIcon.setImageResource(photo.selected ?
                R.drawable.ic_sel : R.drawable.ic_unsel);
        // The position may be NO_POSITION (-1) if the row is leaving the adapter; it is forwarded
        // without a check.
        holder.getCallback().invoke(photo, holder.getBindingAdapterPosition());
    }
}
