package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a dialog with title, scrollable body, footer and two buttons split by a
 * divider.
 */
public abstract class DetailBaseBinding extends ViewDataBinding {
    public final com.google.android.material.button.MaterialButton btnPositive;
    public final com.google.android.material.button.MaterialButton btnNegative;
    public final android.view.View divider;
    public final androidx.appcompat.widget.AppCompatTextView textTitle;
    public final androidx.appcompat.widget.AppCompatTextView textBody;
    public final androidx.appcompat.widget.AppCompatTextView textFooter;

    /**
     * scrollView is accepted to match the layout but not kept as a field.
     */
    public DetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.google.android.material.button.MaterialButton btnPositive,
        com.google.android.material.button.MaterialButton btnNegative,
        android.view.View divider,
        androidx.core.widget.NestedScrollView scrollView,
        androidx.appcompat.widget.AppCompatTextView textTitle,
        androidx.appcompat.widget.AppCompatTextView textBody,
        androidx.appcompat.widget.AppCompatTextView textFooter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPositive = btnPositive;
        this.btnNegative = btnNegative;
        this.divider = divider;
        this.textTitle = textTitle;
        this.textBody = textBody;
        this.textFooter = textFooter;
    }

}
