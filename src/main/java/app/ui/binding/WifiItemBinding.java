/*
 * Shows a Wi-Fi network row. setWifiItem stores the item, sets dirty bit 0x1 and requests a
 * rebind; executeBindings later copies the item's ssid into the name text. Only textWifiName is
 * bound, and the button is just mapped into a field. Dirty bits are read and cleared under the
 * object lock, so a setter running during a pass sets its bit again and is not lost.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.sylerio.copy_data.R;

import app.model.WifiItem;

public class WifiItemBinding extends WifiItemBaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // btn_wifi and iv_wifi have ids but no binding expression, so they take slots 2 and 3,
        // after the root and the name text in slots 0 and 1.
        sViewsWithIds.put(R.id.btn_wifi, 2);
        sViewsWithIds.put(R.id.iv_wifi, 3);
    }

    // views
    public final ConstraintLayout rootLayout;

    public WifiItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private WifiItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textWifiName.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone passes the 0x3 mask, so a full rebind rereads the item even when
                // none was set.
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
    public boolean setVariable(int variableId, Object variable) {
        // 16 is the id for wifiItem; any other id returns false.
        if (16 == variableId) {
            setWifiItem((WifiItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setWifiItem(WifiItem wifiItem) {
        this.mWifiItem = wifiItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String wifiItemSsid = null;
        app.model.WifiItem wifiItem = mWifiItem;

        if ((dirtyFlags & 0x3L) != 0) {

                // With no item, the ssid stays null and null is passed to the text adapter. For an
                // item with ssid "Office", setWifiItem leaves bit 0x1 set, the mask passes and the
                // name shows "Office".
                if (wifiItem != null) {
                        // read wifiItem.ssid
                        wifiItemSsid = wifiItem.ssid;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textWifiName, wifiItemSsid);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): wifiItem
        flag 1 (0x2L): null
    flag mapping end*/
}
