package app.music.select;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoToggleClick implements View.OnClickListener {

    /**
     * Photo object
     */
    public final PhotoModel photo;

    public final PhotoViewHolder fragment;

    public PhotoToggleClick(PhotoModel photo, PhotoViewHolder fragment) {
        this.photo = photo;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        PhotoModel photo = this.photo;
        PhotoViewHolder fragment = this.fragment;
        Intrinsics.checkNotNullParameter(photo, "$photo");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Unlike PhotoSelectClick, no icon is changed here. Only the model and the callback see
        // the toggle.
        photo.selected = !photo.selected;
        fragment.getCallback().invoke(photo, fragment.getBindingAdapterPosition());
    }
}
