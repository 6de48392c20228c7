/*
 * Binds a screen whose setting icon posts an event to the bound ReceiveSendViewModel. A click goes
 * through an IndexedClickListener to onItemClick, which posts event 2 to the model when one is
 * set. setModel stores the model and sets the value 1, while executeBindings reads only the value
 * 2 and uses it to attach the click listener. The model is read when the click happens, so
 * changing it needs no rebind of the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.screen.policy.BaseViewModel;
import app.screen.main.ReceiveSendViewModel;
import app.view.click.IndexedClickListener;

import com.google.android.material.button.MaterialButton;
import com.sylerio.copy_data.R;

public class ReceiveSendBindingImpl extends ReceiveSendBinding implements IndexedClickListener.ClickCallback {

    public static final SparseIntArray viewsWithIds;
    /**
     * setModel sets the value 1 and invalidateAll sets 2; only 2 is read in executeBindings.
     */
    public long dirtyFlags = -1L;

    public final View.OnClickListener clickCallback;

    public ReceiveSendBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Eight slots: root, setting icon, and six views mapped by id.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, null, viewsWithIds));
    }

    private ReceiveSendBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objects) {
        // Slot order: 7 receive, 6 send, 0 root, 5 people image, 1 setting icon, 2 toolbar, 3
        // title, 4 title info.
        super(dataBindingComponent, view, 0, (MaterialButton) objects[7], (MaterialButton) objects[6],
                (ConstraintLayout) objects[0], (AppCompatImageView) objects[5], (AppCompatImageView) objects[1],
                (View) objects[2], (AppCompatTextView) objects[3], (AppCompatTextView) objects[4]);

        this.root.setTag(null);
        this.settingIcon.setTag(null);

        view.setTag(R.id.dataBinding, this);

        // Created before invalidateAll requests the first bind, so the listener exists when
        // executeBindings attaches it; index 1 is passed to onItemClick, which does not use it.
        this.clickCallback = new IndexedClickListener(this, 1);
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 15 is accepted and routed to setModel; any other id returns false.
        if (15 == variableId) {
            setModel((ReceiveSendViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable ReceiveSendViewModel model) {
        this.mModel = model;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(15);
        this.requestRebind();
    }

    static {
        viewsWithIds = new SparseIntArray();

        viewsWithIds.put(R.id.toolbar, 2);
        viewsWithIds.put(R.id.tv_title, 3);
        viewsWithIds.put(R.id.tv_title_info, 4);
        viewsWithIds.put(R.id.iv_people, 5);
        viewsWithIds.put(R.id.btn_send, 6);
        viewsWithIds.put(R.id.btn_receive, 7);
    }

    @Override
    public final void onItemClick(int i, android.view.View view) {
        // Read once into a local, so the null check and the call use the same model even if
        // setModel runs in between.
        BaseViewModel modelObj = mModel;
        if (modelObj != null) {
            modelObj.postEvent(2);
        }
    }

    @Override
    public void executeBindings() {
        long dirty;

        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Attached only on a full rebind, the value 2 set by invalidateAll.
        if ((dirty & 2L) != 0L) {
            settingIcon.setOnClickListener(clickCallback);
        }
    }
}
