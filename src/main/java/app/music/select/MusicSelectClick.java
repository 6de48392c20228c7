/*
 * Toggles a music row's selection on tap. It flips the MusicModel's selected flag, swaps the row's
 * iv_status icon to match, and reports the music and its adapter position to the holder's click
 * listener.
 */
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

    public final MusicViewHolder holder;

    public MusicSelectClick(MusicModel music, MusicViewHolder holder) {
        this.music = music;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(music, "$music");
        Intrinsics.checkNotNullParameter(holder, "this$0");
        //toggle select status
        music.selected = !music.selected;
        ImageView statusIcon = holder.itemView.findViewById(R.id.iv_status);
        // The icon and the callback both read the flag after the flip, so a false-to-true tap
        // shows ic_sel and passes selected == true.
        statusIcon.setImageResource(music.selected ?
                R.drawable.ic_sel : R.drawable.ic_unsel);
        // getBindingAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being
        // removed; that value is passed on as it is.
        holder.getClickListener().invoke(music, holder.getBindingAdapterPosition());
    }
}
