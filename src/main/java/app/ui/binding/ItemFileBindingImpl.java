/*
 * Binds a file row with fixed defaults. The constructor maps seven views: six come from binding
 * tags and the container from its id. It then tags the root with this binding and requests the
 * first bind. That bind passes zero or null to the ItemBindingsKt setters for the icon, name,
 * size, duration and info views. setVariable and onFieldChange return false for every input, so
 * later rebinds find the flags at zero and write nothing.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import copy.ui.adapter.ItemBindingsKt;

import com.sylerio.copy_data.R;

public class ItemFileBindingImpl extends ItemFileBinding {

    public static final SparseIntArray viewsWithIds;
    @NonNull
    public final ConstraintLayout root;
    public long dirtyFlags = -1L;

    public ItemFileBindingImpl(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Slot 0 is the root and slots 1 to 5 are tagged views; viewsWithIds places the container
        // at slot 6 through its id.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, null, viewsWithIds));
    }

    private ItemFileBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objects) {
        // Index mapping: 6 container, 1 icon, 4 name, 3 size, 5 duration, 2 info.
        super(
                dataBindingComponent,
                view,
                0,
                (View) objects[6],
                (AppCompatImageView) objects[1],
                (AppCompatTextView) objects[4],
                (AppCompatTextView) objects[3],
                (AppCompatTextView) objects[5],
                (AppCompatTextView) objects[2]
        );

        this.icon.setTag(null);
        this.root = (ConstraintLayout) objects[0];
        this.root.setTag(null);
        this.nameText.setTag(null);
        this.sizeText.setTag(null);
        this.durationText.setTag(null);
        this.infoText.setTag(null);

        // Storing the binding under R.id.dataBinding lets ViewDataBinding find this instance again
        // from the root view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the full-rebind bit; it replaces the starting value of -1.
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

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.container, 6);
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Mask 3 matches the first-bind value 2 (3 & 2 = 2), so the defaults are written once
        // after construction and again after each invalidateAll.
        if ((dirty & 3L) != 0L) {
            ItemBindingsKt.setImageRes(this.icon, 0);
            ItemBindingsKt.setSelectionCount(this.nameText, null);
            ItemBindingsKt.setSizeText(this.sizeText, 0L);
            ItemBindingsKt.setTransferStatus(this.durationText, null);
            ItemBindingsKt.setTextRes(this.infoText, 0);
        }
    }
}
