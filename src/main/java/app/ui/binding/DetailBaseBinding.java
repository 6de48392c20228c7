/*
 * Exposes the title, content, tip, overlay and two button views of a detail dialog as final fields
 * for a subclass to fill; nothing is bound at this level. The constructor forwards the binding
 * component, root view and local field count to ViewDataBinding before storing each view, as Java
 * requires the super call to come first.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a dialog with title, scrollable content, a tip and two buttons, with an
 * overlay over the end of the content.
 */
public abstract class DetailBaseBinding extends ViewDataBinding {
    public final com.google.android.material.button.MaterialButton btnPositive;
    public final com.google.android.material.button.MaterialButton btnNegative;
    public final android.view.View overlay;
    public final androidx.appcompat.widget.AppCompatTextView textContent;
    public final androidx.appcompat.widget.AppCompatTextView textTip;
    public final androidx.appcompat.widget.AppCompatTextView textTitle;

    /**
     * A subclass passes views in parameter order. btnPositive and btnNegative share a type, so a
     * swapped pair still compiles and is caught only by position.
     */
    public DetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.google.android.material.button.MaterialButton btnPositive,
        com.google.android.material.button.MaterialButton btnNegative,
        android.view.View overlay,
        androidx.core.widget.NestedScrollView scrollView,
        androidx.appcompat.widget.AppCompatTextView textContent,
        androidx.appcompat.widget.AppCompatTextView textTip,
        androidx.appcompat.widget.AppCompatTextView textTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPositive = btnPositive;
        this.btnNegative = btnNegative;
        this.overlay = overlay;
        this.textContent = textContent;
        this.textTip = textTip;
        this.textTitle = textTitle;
    }

}
