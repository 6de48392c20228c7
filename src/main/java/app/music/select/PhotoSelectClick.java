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

    public final PhotoViewHolder fragment;

    public PhotoSelectClick(PhotoModel photo, PhotoViewHolder fragment) {
        this.photo = photo;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        PhotoModel photo = this.photo;
        PhotoViewHolder fragment = this.fragment;
        Intrinsics.checkNotNullParameter(photo, "$photo");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        //toggle select status
        photo.selected = !photo.selected;
        ImageView button = fragment.itemView.findViewById(R.id.iv_status);
        button.setImageResource(photo.selected ?
                R.drawable.ic_sel : R.drawable.ic_unsel);
        fragment.getCallback().invoke(photo, fragment.getBindingAdapterPosition());
    }
}
