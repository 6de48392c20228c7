/*
 * Binds a selectable file row. mapBindings finds the checkbox, name and size through binding tags
 * and the container by its id. The root is tagged with this binding, and invalidateAll requests
 * the first bind. That bind unchecks the checkbox, clears both texts and attaches checkedCallback
 * as the checkbox's inverse listener. setVariable and onFieldChange return false for every input,
 * so later rebinds do nothing unless invalidateAll is called again.
 */
package app.ui.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.sylerio.copy_data.R;

public class ItemFileSelectBindingImpl extends ItemFileSelectBinding {

    public static final SparseIntArray viewsWithIds;
    @NonNull
    public final ConstraintLayout root;
    /**
     * -1 sets every bit until the constructor's invalidateAll replaces it with 2, the full-rebind
     * bit.
     */
    public long dirtyFlags = -1L;

    public ItemFileSelectBindingImpl(@NonNull DataBindingComponent dataBindingComponent, @NonNull View root) {
        // Five slots with no included layouts; only the container is looked up by id, the other
        // views by binding tag.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 5, null, viewsWithIds));
    }

    private ItemFileSelectBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] objects) {
        // Index mapping: 3 checkbox, 4 container, 1 name, 2 size.
        super(dataBindingComponent, root, 0, (MaterialCheckBox) objects[3], (View) objects[4], (AppCompatTextView) objects[1], (AppCompatTextView) objects[2]);

        this.checkBox.setTag(null);
        this.root = (ConstraintLayout) objects[0];
        this.root.setTag(null);
        this.nameText.setTag(null);
        this.sizeText.setTag(null);

        // Tagging the root with R.id.dataBinding lets ViewDataBinding return this binding when
        // asked for the view's binding.
        root.setTag(R.id.dataBinding, this);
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

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.container, 4);
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // With the first-bind flags of 2, 3 & 2 = 2, so the checkbox is set to unchecked and both
        // texts to null.
        if ((dirty & 3L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(
                    this.checkBox,
                    false
            );
            TextViewBindingAdapter.setText(
                    this.nameText,
                    null
            );
            TextViewBindingAdapter.setText(
                    this.sizeText,
                    null
            );
        }

        // Listeners are attached only on a full rebind, so only invalidateAll causes
        // checkedCallback to be attached again.
        if ((dirty & 2L) != 0L) {
            CompoundButtonBindingAdapter.setListeners(
                    this.checkBox,
                    null,
                    checkedCallback
            );
        }
    }
}
