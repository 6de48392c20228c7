package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Holds the views of one selectable file row.
 */
public abstract class ItemFileSelectBinding extends ViewDataBinding {

    @NonNull
    public final MaterialCheckBox checkBox;
    @NonNull
    public final View divider;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final AppCompatTextView sizeText;

    /**
     * The int is passed unchanged to ViewDataBinding as its observed-field count.
     */
    public ItemFileSelectBinding(Object obj, View view, int i, MaterialCheckBox materialCheckBox, View view2, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        super(obj, view, i);
        this.checkBox = materialCheckBox;
        this.divider = view2;
        this.nameText = appCompatTextView;
        this.sizeText = appCompatTextView2;
    }
}
