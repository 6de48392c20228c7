/*
 * Binds a layout made of a root ConstraintLayout, a text view and a container view. The container
 * goes to the SingleViewBindingBase parent as its content view, while the root and the text view
 * are kept here. The constructor requests a rebind, and executeBindings() clears the text with a
 * null value each time the invalidate bit is set. With no variables and no observed fields,
 * invalidateAll() is the only trigger.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.sylerio.copy_data.R;

public class ContainerTextBinding extends SingleViewBindingBase  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The container has an id but no binding expression, so mapBindings() places it in slot 2,
        // which the constructor hands to the parent as the content view.
        sViewsWithIds.put(R.id.container, 2);
    }
    // views
    public final ConstraintLayout rootLayout;
    public final androidx.appcompat.widget.AppCompatTextView textView;

    public ContainerTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ContainerTextBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.view.View) bindings[2]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.textView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // 0x3 covers the two flags used here; with 0x2 set by invalidateAll(), the text is set to null on the
        // first rebind.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textView, null);
        }
    }
    /**
     * Lets the binding know that all the views may have changed state.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value, leaving only bit 0x2 for executeBindings().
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused with false, since the layout declares none.
        return false;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
