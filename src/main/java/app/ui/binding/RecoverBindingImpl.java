/*
 * Binds the recovery item layout, which has no variables. The static table assigns slots to the
 * three views that take no binding expressions, and the constructor casts every view from its
 * fixed slot. Each rebind pushes constant values into the icon and text views through
 * ItemBindingsKt adapters.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import copy.ui.adapter.ItemBindingsKt;
import com.google.android.material.button.MaterialButton;
import com.sylerio.copy_data.R;

public class RecoverBindingImpl extends RecoverBinding {
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags;
    public final ConstraintLayout rootLayout;

    static {
        (VIEWS_WITH_IDS = new SparseIntArray()).put(R.id.container, 6);
        RecoverBindingImpl.VIEWS_WITH_IDS.put(R.id.guideline, 7);
        RecoverBindingImpl.VIEWS_WITH_IDS.put(R.id.btn_recover, 8);
    }

    public RecoverBindingImpl(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, null, RecoverBindingImpl.VIEWS_WITH_IDS));
    }

    private RecoverBindingImpl(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // Slot order: 8 recover button, 6 container, 7 guideline, 1 icon, 4 title, 3 subtitle, 5
        // status, 2 extra.
        super(dataBindingComponent, view, 0, (MaterialButton)array[8], (View)array[6], (View)array[7], (AppCompatImageView)array[1], (AppCompatTextView)array[4], (AppCompatTextView)array[3], (AppCompatTextView)array[5], (AppCompatTextView)array[2]);
        this.dirtyFlags = -1L;
        this.icon.setTag(null);
        (this.rootLayout = (ConstraintLayout)array[0]).setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.statusView.setTag(null);
        this.extraView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only invalidateAll ever sets a bit, here 2, and 2 & 3 = 2, so each full invalidate
        // rewrites the views; nothing else marks them dirty.
        if ((dirty & 0x3L) != 0x0L) {
            // The values are fixed: resource 0, count null, size 0, status null and text resource
            // 0; what each adapter shows for them is decided inside ItemBindingsKt.
            ItemBindingsKt.setImageRes(this.icon, 0);
            ItemBindingsKt.setSelectionCount(this.titleView, null);
            ItemBindingsKt.setSizeText(this.subtitleView, 0L);
            ItemBindingsKt.setTransferStatus(this.statusView, null);
            ItemBindingsKt.setTextRes(this.extraView, 0);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // No variable is accepted, so every call returns false.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }
}
