/*
 * Declares the cancel and confirm buttons and the password field of a dialog, plus mTextValue, the
 * string a subclass binds both into and out of that field. The abstract setTextValue lets callers
 * change the text without knowing the concrete binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the Wi-Fi password dialog; textValue tracks the edited password.
 */
public abstract class RenameDialogBaseBinding extends ViewDataBinding {
    public final com.google.android.material.button.MaterialButton btnCancel;
    public final androidx.appcompat.widget.AppCompatEditText editPassword;
    public String mTextValue;
    public final com.google.android.material.button.MaterialButton btnConfirm;

    public RenameDialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.google.android.material.button.MaterialButton btnCancel,
        androidx.appcompat.widget.AppCompatEditText editPassword,
        com.google.android.material.button.MaterialButton btnConfirm,
        androidx.appcompat.widget.AppCompatTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.editPassword = editPassword;
        this.btnConfirm = btnConfirm;
    }

    /**
     * RenameDialogBinding's text watcher calls this on each text change in the field.
     */
    public abstract void setTextValue(String textValue);
}
