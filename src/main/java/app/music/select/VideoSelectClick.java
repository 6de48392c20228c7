package app.music.select;

import android.view.View;
import android.widget.ImageView;

import com.sylerio.copy_data.R;

import kotlin.jvm.internal.Intrinsics;

public final class VideoSelectClick implements View.OnClickListener {

    /**
     * Selected Video for selection
     */
    public final VideoModel video;

    public final VideoViewHolder holder;

    public VideoSelectClick(VideoModel video, VideoViewHolder holder) {
        this.video = video;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(video, "$video");
        Intrinsics.checkNotNullParameter(holder, "this$0");
        // The toggle happens before the icon and the callback, so both see the new state.
        // The adapter position is forwarded unchanged.
        video.selected = !video.selected;
        ImageView statusIcon = holder.itemView.findViewById(R.id.iv_status);
        statusIcon.setImageResource(video.selected ?
                R.drawable.ic_sel : R.drawable.ic_unsel);
        holder.getItemCallback().invoke(video, holder.getBindingAdapterPosition());
    }
}
