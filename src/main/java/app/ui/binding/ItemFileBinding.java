package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of one file row; the int is the observed-field count handed to ViewDataBinding.
 */
public abstract class ItemFileBinding extends ViewDataBinding {

    @NonNull
    public final View divider;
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

    /**
     * The parameter order differs from the field order; the subclass passes views from the mapped
     * array in this order.
     */
    public ItemFileBinding(Object obj, View view, int i, View view2, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4) {
        super(obj, view, i);
        this.divider = view2;
        this.icon = appCompatImageView;
        this.nameText = appCompatTextView;
        this.sizeText = appCompatTextView2;
        this.durationText = appCompatTextView3;
        this.infoText = appCompatTextView4;
    }
}
