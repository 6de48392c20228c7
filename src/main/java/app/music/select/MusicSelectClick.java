package app.music.select;

import android.view.View;
import android.widget.ImageView;

import com.sylerio.copy_data.R;

import kotlin.jvm.internal.Intrinsics;

public final class MusicSelectClick implements View.OnClickListener {

    /**
     * Selected Music for selection
     */
    public final MusicModel music;

    public final MusicViewHolder fragment;

    public MusicSelectClick(MusicModel music, MusicViewHolder fragment) {
        this.music = music;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        MusicModel music = this.music;
        MusicViewHolder fragment = this.fragment;
        Intrinsics.checkNotNullParameter(music, "$music");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        //toggle select status
        music.selected = !music.selected;
        ImageView button = fragment.itemView.findViewById(R.id.iv_status);
        button.setImageResource(music.selected ?
                R.drawable.ic_sel : R.drawable.ic_unsel);
        fragment.getClickListener().invoke(music, fragment.getBindingAdapterPosition());
    }
}
