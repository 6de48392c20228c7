/*
 * Binds a password dialog in both directions. setTextValue stores the string, sets dirty bit 0x1
 * and requests a rebind; executeBindings then copies the value into the field and enables confirm
 * only at eight or more characters. Edits flow back through textWatcherListener into setTextValue,
 * which starts the same cycle. Setters and executeBindings read and write mDirtyFlags under the
 * object lock.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.InverseBindingListener;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.sylerio.copy_data.R;

/**
 * Wi-Fi password dialog binding with two-way text: edits update textValue, and textValue controls one
 * button.
 */
public class RenameDialogBinding extends RenameDialogBaseBinding  {

    /**
     * Views that have ids but no binding expression take slots 3 and 4, after the root, field and
     * confirm button in slots 0 to 2. That gives the five slots passed to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_close, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
    }

    // views
    public final ConstraintLayout rootLayout;
    // listeners
    public InverseBindingListener textWatcherListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // copy the edited text back into textValue
            final String text = editPassword.getText().toString();
            RenameDialogBinding binding = RenameDialogBinding.this;
            if (binding != null) {
                binding.setTextValue(text);
            }
        }
    };

    public RenameDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private RenameDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (iv_close) is the cancel button, slot 2 the confirm button.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.btnConfirm.setTag(null);
        this.editPassword.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so a full rebind replaces any pending bits.
                // Bit 0x2 also makes executeBindings attach the text watcher.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 9 is the id for textValue, the same id setTextValue passes to notifyPropertyChanged; any
        // other id returns false.
        if (9 == variableId) {
            setTextValue((java.lang.String) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setTextValue(java.lang.String textValue) {
        this.mTextValue = textValue;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int textValueLength = 0;
        boolean enabled = false;
        java.lang.String textValue = mTextValue;

        if ((dirtyFlags & 0x3L) != 0) {

            // A null value counts as length 0, so confirm is disabled. For example, "abcd1234" has
            // length 8 and enables it, while "abc123" has length 6 and does not.
            if (textValue != null) {
                // read textValue.length()
                textValueLength = textValue.length();
            }


            // read (textValue.length()) >= (8)
            enabled = (textValueLength) >= (8);
            if((dirtyFlags & 0x3L) != 0) {
                if(enabled) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnConfirm.setEnabled(enabled);
            // Writing an edit straight back is harmless, because the adapter skips text that
            // already matches the field's contents.
            TextViewBindingAdapter.setText(this.editPassword, textValue);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // This runs only on a full rebind, so the watcher is attached once per invalidateAll
            // and not on every text change.
            TextViewBindingAdapter.setTextWatcher(this.editPassword, null, null, null, textWatcherListener);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): textValue
        flag 1 (0x2L): null
        flag 2 (0x4L): textValue.length() < 8
        flag 3 (0x8L): textValue.length() >= 8
    flag mapping end*/
}
