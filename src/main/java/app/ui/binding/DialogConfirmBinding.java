/*
 * Binds a confirmation dialog that takes no variables. mapBindings resolves eight view slots,
 * seven of them go to the DetailBaseBinding constructor, and slot 0 is kept as the root layout.
 * The constructor registers the binding on the root view and calls invalidateAll(), which sets one
 * bit and requests a rebind. After the following executeBindings() pass, hasPendingBindings()
 * reports false until invalidateAll() runs again.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.sylerio.copy_data.R;

/**
 * Confirmation dialog binding; no values are bound, so executeBindings() only clears the dirty state.
 */
public class DialogConfirmBinding extends DetailBaseBinding {

    public final ConstraintLayout rootLayout;
    /**
     * Maps layout view IDs to indices in the array that mapBindings returns; index 0 is absent
     * here and is read by the constructor as the root ConstraintLayout.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Starts at -1 with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll() narrows it to 0x1.
     */
    public long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.tv_title, 1);
        viewIds.put(R.id.scroll, 2);
        viewIds.put(R.id.tv_content, 3);
        viewIds.put(R.id.overlay, 4);
        viewIds.put(R.id.tv_tip, 5);
        viewIds.put(R.id.btn_done, 6);
        viewIds.put(R.id.btn_cancel, 7);
    }

    public DialogConfirmBinding(DataBindingComponent bindingComponent, View root) {
        // The 8 is the slot count, covering indices 0 through 7, the highest index listed in
        // viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 8, null, viewIds));
    }

    private DialogConfirmBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in constructor order: done button 6, cancel button 7, overlay 4, scroll
        // view 2, content 3, tip 5, title 1. A slot holding a different view type makes its cast
        // throw ClassCastException.
        super(bindingComponent, root, 0,
                (MaterialButton) bindings[6],
                (MaterialButton) bindings[7],
                (View) bindings[4],
                (NestedScrollView) bindings[2],
                (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[1]);

        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);

        // Registers this binding on the root view under the data-binding tag, so the binding can
        // be looked up from that view later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag; executeBindings() clears it without touching any view.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never causes a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable ids; returning false tells the caller the id was not handled.
        return false;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
