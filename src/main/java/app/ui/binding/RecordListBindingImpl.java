/*
 * Binds the APK list layout to an ApkViewModel. The action button gets one IndexedClickListener
 * that calls back into onItemClick, which posts an event to whatever model is set at that moment.
 * setViewModel and invalidateAll mark dirty bits under the lock. executeBindings attaches the
 * listener only when the invalidate bit is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.screen.policy.BaseViewModel;
import app.screen.apk.ApkViewModel;
import app.view.click.IndexedClickListener;
import com.google.android.material.button.MaterialButton;
import com.sylerio.copy_data.R;

public class RecordListBindingImpl extends RecordListBinding implements IndexedClickListener.ClickCallback {
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags;
    /**
     * Built once in the constructor and reused, so rebinding never creates a new listener.
     */
    public final View.OnClickListener actionClickListener;

    static {
        (VIEWS_WITH_IDS = new SparseIntArray()).put(R.id.tv_title, 2);
        RecordListBindingImpl.VIEWS_WITH_IDS.put(R.id.recycler, 3);
        RecordListBindingImpl.VIEWS_WITH_IDS.put(R.id.progressbar, 4);
    }

    public RecordListBindingImpl(final DataBindingComponent dataBindingComponent, final View view) {
        // Five slots: root at 0, the action button at 1, which has no table entry, and the title,
        // recycler and progress bar at 2 to 4.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, RecordListBindingImpl.VIEWS_WITH_IDS));
    }

    private RecordListBindingImpl(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        super(dataBindingComponent, view, 0, (MaterialButton)array[1], (ConstraintLayout)array[0], (ProgressBar)array[4], (RecyclerView)array[3], (AppCompatTextView)array[2]);
        this.dirtyFlags = -1L;
        this.actionButton.setTag(null);
        this.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.actionClickListener = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void onItemClick(final int n, final View view) {
        // A null model makes the click do nothing.
        final BaseViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.postEvent(4);
        }
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only bit 2, set by invalidateAll, attaches the listener; a setViewModel alone leaves
        // dirty at 1, and 1 & 2 = 0, so nothing changes on that pass.
        if ((dirty & 0x2L) != 0x0L) {
            this.actionButton.setOnClickListener(this.actionClickListener);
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
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Only variable id 15 is accepted; other ids return false.
        if (15 == variableId) {
            this.setViewModel((ApkViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(final ApkViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // ORed under the same lock executeBindings reads, so a pending invalidate bit
            // survives.
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(15);
        this.requestRebind();
    }
}
