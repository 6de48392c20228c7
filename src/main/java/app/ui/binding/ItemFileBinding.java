/*
 * Keeps a file row's container, icon and four text views in final fields for a concrete binding to
 * fill; the constructor only forwards to ViewDataBinding and stores the views as given.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of one file row; localFieldCount is the observed-field count handed to ViewDataBinding.
 */
public abstract class ItemFileBinding extends ViewDataBinding {

    @NonNull
    public final View container;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final AppCompatTextView sizeText;
    @NonNull
    public final AppCompatTextView durationText;
    @NonNull
    public final AppCompatTextView infoText;

    public ItemFileBinding(Object bindingComponent, View root, int localFieldCount, View container, AppCompatImageView icon, AppCompatTextView nameText, AppCompatTextView sizeText, AppCompatTextView durationText, AppCompatTextView infoText) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.icon = icon;
        this.nameText = nameText;
        this.sizeText = sizeText;
        this.durationText = durationText;
        this.infoText = infoText;
    }
}
