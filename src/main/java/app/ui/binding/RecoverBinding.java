/*
 * Holds the views of a recovery item: an icon, title, subtitle, status and extra text labels, plus
 * a container view and a guideline. It declares no bound variables.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class RecoverBinding extends ViewDataBinding {
    /**
     * The container and guideline are kept as plain Views, so layout-specific calls need a cast.
     */
    public final View container;
    public final View guideline;
    public final AppCompatImageView icon;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView statusView;
    public final AppCompatTextView extraView;

    public RecoverBinding(final Object bindingComponent, final View root, final int localFieldCount, final MaterialButton recoverButton, final View container, final View guideline, final AppCompatImageView icon, final AppCompatTextView titleView, final AppCompatTextView subtitleView, final AppCompatTextView statusView, final AppCompatTextView extraView) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.guideline = guideline;
        this.icon = icon;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.statusView = statusView;
        this.extraView = extraView;
    }
}
