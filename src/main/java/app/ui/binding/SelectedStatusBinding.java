/*
 * Binds a selectable file row to fixed values. Every rebind leaves the check box unchecked, hides
 * the selection marker, sets the file icon and subtitle from resource 0, and shows a zero count
 * and size in the title. setVariable accepts no id, so this class's only trigger is invalidateAll,
 * which the constructor calls. The check box listener is attached once per full rebind and reads
 * the state without storing it.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.InverseBindingListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.sylerio.copy_data.R;

import copy.ui.adapter.ItemBindingsKt;

public class SelectedStatusBinding extends ApkDetailItemBinding  {

    /**
     * btn_detail has an id but no binding expression, so it takes slot 6 after the tagged views in
     * slots 0 to 5, for seven slots in all.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_detail, 6);
    }

    // views
    public final ConstraintLayout rootLayout;
    // Inverse Binding Event Handlers
    public InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // there is no bound variable to write the checked state back to
            checkBoxSelect.isChecked();
        }
    };

    public SelectedStatusBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private SelectedStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 is selectedIcon and slot 2 fileIcon, reversed from the constructor order.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.checkBoxSelect.setTag(null);
        this.selectedIcon.setTag(null);
        this.fileIcon.setTag(null);
        this.textTitle.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textSubtitle.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is recognised, so setting any variable through the generic API returns
        // false and changes nothing.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean notSelected = false;
        int selectedIconVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // selected is always false, so !selected holds whenever the bindings are dirty
            dirtyFlags |= 0x4L;
        }
        // read !selected
        notSelected = (dirtyFlags & 0x4L) != 0;
        // Trace after invalidateAll: dirtyFlags is 0x2, which passes the 0x3 mask. Bit 0x4 is
        // added, notSelected is true, bit 0x20 is recorded and the marker gets View.GONE.
        if ((dirtyFlags & 0x3L) != 0) {
            if((dirtyFlags & 0x3L) != 0) {
                if(notSelected) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // read (!selected) ? View.GONE : View.VISIBLE
            selectedIconVisibility = notSelected ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The adapter calls setChecked only when the state differs, so a box that is already
            // unchecked is left alone.
            CompoundButtonBindingAdapter.setChecked(this.checkBoxSelect, false);
            this.selectedIcon.setVisibility(selectedIconVisibility);
            ItemBindingsKt.setImageRes(this.fileIcon, 0);
            TextView textTitle = this.textTitle;
            final String sizeText = String.valueOf(0L);
            // String.valueOf(0L) is "0", so the title reads "0/0", then the select_unit string,
            // then ",0B". The unit comes from the title's own context, so it follows the current
            // configuration.
            textTitle.setText("0/0" + textTitle.getContext().getString(R.string.select_unit) + "," + sizeText + "B");
            ItemBindingsKt.setTextRes(this.textSubtitle, 0);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // This runs only on a full rebind, attaching checkedListener to the check box once per
            // invalidateAll.
            CompoundButtonBindingAdapter.setListeners(this.checkBoxSelect, null, checkedListener);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): null
        flag 2 (0x4L): !selected
    flag mapping end*/
}
