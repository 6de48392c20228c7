/*
 * Holds the views of a selectable file row as final fields so a subclass can bind them without
 * looking them up: a check box, a selection marker, a file icon, a title and a subtitle. The
 * constructor passes the shared binding state to ViewDataBinding and then stores the views; it
 * binds no data itself.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ApkDetailItemBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatCheckBox checkBoxSelect;
    public final androidx.appcompat.widget.AppCompatImageView selectedIcon;
    public final androidx.appcompat.widget.AppCompatImageView fileIcon;
    public final androidx.appcompat.widget.AppCompatTextView textSubtitle;
    public final androidx.appcompat.widget.AppCompatTextView textTitle;

    /**
     * Views arrive in parameter order. Both image views share one type, so only their position at
     * the call site keeps selectedIcon and fileIcon apart.
     */
    public ApkDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.appcompat.widget.AppCompatCheckBox checkBoxSelect,
        com.google.android.material.button.MaterialButton btnDetail,
        androidx.appcompat.widget.AppCompatImageView selectedIcon,
        androidx.appcompat.widget.AppCompatImageView fileIcon,
        androidx.appcompat.widget.AppCompatTextView textTitle,
        androidx.appcompat.widget.AppCompatTextView textSubtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBoxSelect = checkBoxSelect;
        this.selectedIcon = selectedIcon;
        this.fileIcon = fileIcon;
        this.textSubtitle = textSubtitle;
        this.textTitle = textTitle;
    }

}
