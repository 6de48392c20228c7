/*
 * Binds a checkable place row whose content is fixed. mapBindings resolves nine slots, and the
 * superclass receives the check box, container, arrow, icon and four text views. The constructor
 * clears the bound views' tags, registers the binding on the root and calls invalidateAll(), which
 * sets bit 0x2. The next executeBindings() then unchecks the box, passes null to bindImage, writes
 * "0" into title and subtitle, empties the value text and attaches checkedListener. Because
 * setVariable() and onFieldChange() accept nothing, invalidateAll() is the only method in this
 * class that marks the binding dirty.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.InverseBindingListener;
import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.sylerio.copy_data.R;
import copy.ui.adapter.ItemBindingsKt;

import java.util.Objects;

public class PlaceItemBinding extends CheckableItemBindingBase {

    public final ConstraintLayout rootLayout;
    /**
     * Lists only container, tv_place and iv_arrow, at slots 6 to 8; slots 1 to 5 are not looked up
     * through this table.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    // Two-way binding callback for the check box; the checked state is read but not stored
    public InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            checkBox.isChecked();
            Objects.requireNonNull(PlaceItemBinding.this);
        }
    };

    public long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.container, 6);
        viewIds.put(R.id.tv_place, 7);
        viewIds.put(R.id.iv_arrow, 8);
    }

    public PlaceItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIds));
    }

    private PlaceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the check box, 6 the container, 8 the arrow, 2 the icon, 5 the title, 7 the
        // place text, 4 the subtitle and 3 the count. The base class stores slot 4 as subtitleText
        // and slot 3 as valueText.
        super(bindingComponent, root, 0,
                (MaterialCheckBox) bindings[1],
                (View) bindings[6],
                (AppCompatImageView) bindings[8],
                (ShapeableImageView) bindings[2],
                (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[7],
                (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[3]);

        checkBox.setTag(null);
        iconImage.setTag(null);

        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);

        titleText.setTag(null);
        subtitleText.setTag(null);
        valueText.setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is both the full-rebind bit and the trigger for attaching listeners in
            // executeBindings().
            dirtyFlags = 0x2L;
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void executeBindings() {
        long tmpDirtyFlags;
        String subtitle = null;
        String title = null;

        synchronized (this) {
            tmpDirtyFlags = dirtyFlags;
            // Snapshotting and clearing under the lock means a later invalidateAll() sets the bit
            // again rather than losing it.
            dirtyFlags = 0;
        }

        // Mask 0x3 covers bit 0x1 and the invalidateAll() bit 0x2, so every full invalidation
        // rewrites the row's views.
        long dirtyCondition = (tmpDirtyFlags & 0x3L);

        boolean hasPrimitiveInt = dirtyCondition != 0;

        if (hasPrimitiveInt) {

            // Integer.toString(0) yields "0", so both title and subtitle read "0" after each
            // rewrite.
            subtitle = Integer.toString(0);
            title = Integer.toString(0);
        }

        if (hasPrimitiveInt) {
            CompoundButtonBindingAdapter.setChecked(checkBox, false);
            ItemBindingsKt.bindImage(iconImage, null);

            TextViewBindingAdapter.setText(titleText, title);
            TextViewBindingAdapter.setText(subtitleText, subtitle);
            TextViewBindingAdapter.setText(valueText, null);
        }

        // Listeners are attached only when bit 0x2 is set, so they are reinstalled after each
        // invalidateAll() rather than on every pass.
        if ((tmpDirtyFlags & 0x2L) != 0) {
            CompoundButtonBindingAdapter.setListeners(checkBox, null, checkedListener);
        }
    }
}
