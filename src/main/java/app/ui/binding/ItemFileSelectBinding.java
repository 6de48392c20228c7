/*
 * Keeps a selectable file row's checkbox, container, name and size views in final fields so a
 * concrete binding can write into them. The constructor forwards the component, root and
 * localFieldCount to ViewDataBinding and stores the four views as given.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

public abstract class ItemFileSelectBinding extends ViewDataBinding {

    @NonNull
    public final MaterialCheckBox checkBox;
    @NonNull
    public final View container;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final AppCompatTextView sizeText;

    /**
     * localFieldCount is passed unchanged to ViewDataBinding as its observed-field count.
     */
    public ItemFileSelectBinding(Object bindingComponent, View root, int localFieldCount, MaterialCheckBox checkBox, View container, AppCompatTextView nameText, AppCompatTextView sizeText) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.container = container;
        this.nameText = nameText;
        this.sizeText = sizeText;
    }
}
