/*
 * Binds a layout made of a root ConstraintLayout, an image and a check box, with no variables. The
 * constructor maps the three views, clears their tags and requests a rebind. executeBindings()
 * then sets the box unchecked and passes a null image to bindImage. Because setVariable() and
 * onFieldChange() always return false, the only route to a rebind is invalidateAll(), which
 * applies the same fixed values again.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.sylerio.copy_data.R;

import copy.ui.adapter.ItemBindingsKt;

public class CheckableImageBinding extends CheckableImageBindingBase  {

    // views
    public final ConstraintLayout rootLayout;

    public CheckableImageBinding(DataBindingComponent bindingComponent, View root) {
        // With no includes and no id map, the three slots hold the root (0), the image (1) and the
        // check box (2).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }
    private CheckableImageBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.checkbox.MaterialCheckBox) bindings[2]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
        );
        this.checkBox.setTag(null);
        this.imageView.setTag(null);
        // The root is declared in this class rather than the base, so it is assigned after super()
        // returns.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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

        // Only the invalidate bit 0x2 is ever set, so this runs on the first rebind and after invalidateAll().
        if ((dirtyFlags & 0x3L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, false);
            ItemBindingsKt.bindImage(this.imageView, null);
        }
    }
    /**
     * Lets the binding know that all the views may have changed state.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value, so only the invalidate bit remains for
                // executeBindings().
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

    /**
     * The layout declares no variables, so every variable id is rejected.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
