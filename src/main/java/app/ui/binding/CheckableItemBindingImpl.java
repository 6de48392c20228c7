/*
 * Binds a checkable row with a root and three views found by their binding tags. The constructor
 * tags the root with this binding and calls invalidateAll to request the first bind. That bind
 * unchecks the checkbox, clears the title and attaches checkedCallback as the checkbox's
 * inverse-binding listener. setVariable and onFieldChange return false for every input, so nothing
 * else sets the dirty flags, and later rebinds find them at zero and write nothing.
 */
package app.ui.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.sylerio.copy_data.R;

public class CheckableItemBindingImpl extends CheckableItemBinding {

    @NonNull
    public final ConstraintLayout root;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 2, the
     * full-rebind bit.
     */
    public long dirtyFlags = -1;

    public CheckableItemBindingImpl(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Four slots: index 0 is the root and 1 to 3 are the image, title and checkbox, found by
        // binding tag; no included layouts or id lookups are passed.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, null));
    }

    private CheckableItemBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objects) {
        super(dataBindingComponent, view, 0, (MaterialCheckBox) objects[3], (ShapeableImageView) objects[1], (AppCompatTextView) objects[2]);

        this.checkBox.setTag(null);
        this.image.setTag(null);
        this.root = (ConstraintLayout) objects[0];
        this.root.setTag(null);
        this.title.setTag(null);

        // Storing the binding under R.id.dataBinding lets ViewDataBinding find this instance again
        // from the root view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public InverseBindingListener checkedCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The checked state is read, but no bound variable takes it back.
            checkBox.isChecked();
        }
    };

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Mask 3 covers the values 1 and 2; after invalidateAll the flags are 2, so 3 & 2 = 2 and
        // the default values are written.
        if ((3L & dirty) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, false);
            Intrinsics.checkNotNullParameter(this.image, "view");
            TextViewBindingAdapter.setText(this.title, null);
        }
        // Listeners are attached only on a full rebind, so only invalidateAll causes
        // checkedCallback to be set again.
        if ((dirty & 2L) != 0L) {
            CompoundButtonBindingAdapter.setListeners(
                    this.checkBox,
                    null,
                    checkedCallback
            );
        }
    }
}
