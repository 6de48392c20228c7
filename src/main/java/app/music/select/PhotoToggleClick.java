/*
 * Flips a PhotoModel's selected flag on tap and reports the photo with its adapter position to the
 * holder's callback.
 */
package app.music.select;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoToggleClick implements View.OnClickListener {

    /**
     * Photo object
     */
    public final PhotoModel photo;

    public final PhotoViewHolder holder;

    public PhotoToggleClick(PhotoModel photo, PhotoViewHolder holder) {
        this.photo = photo;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        Intrinsics.checkNotNullParameter(photo, "$photo");
        Intrinsics.checkNotNullParameter(holder, "this$0");
        // Unlike PhotoSelectClick, this listener changes no icon; only the model and the callback
        // see the toggle.
        photo.selected = !photo.selected;
        holder.getCallback().invoke(photo, holder.getBindingAdapterPosition());
    }
}
