/*
 * Binds a detail screen to a HotspotViewModel: its password, QR-code bitmap and SSID LiveData fill
 * two text views and an image, and the view model is also handed to an included toolbar binding.
 * Each LiveData change arrives through onFieldChange, which sets one dirty bit per source, while
 * setViewModel sets its own bit and requests a rebind. executeBindings swaps the flags to zero
 * under the lock, then re-reads and re-registers only the LiveData whose masks match and writes
 * the affected views. It ends by running the toolbar's bindings, which is also kept in step for
 * invalidation, pending checks and lifecycle owner.
 */
package app.ui.binding;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import app.hotspot.ui.HotspotViewModel;
import kotlin.jvm.internal.Intrinsics;

import com.sylerio.copy_data.R;

public class FileDetailBindingImpl extends DetailBinding {

    /**
     * Marks slot 4 as the included layout_toolbar, so mapBindings returns a binding there rather
     * than a view; the constructor casts that slot to ProgressItemBaseBinding.
     */
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;
    // Bits: 0 toolbar, 1 password, 2 QR code, 3 SSID, 4 view model, 5 full rebind.
    public long dirtyFlags = -1L;

    public FileDetailBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Fourteen slots: root, icon, two tagged text views, the toolbar include, and the views
        // mapped by id.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 14, includes, viewsWithIds));
    }

    private FileDetailBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objects) {
        // Four local fields: slot 0 for the toolbar binding and slots 1 to 3 for the password,
        // QR-code and SSID LiveData, matching the cases in onFieldChange.
        super(dataBindingComponent, view, 4, (ConstraintLayout) objects[0], (AppCompatImageView) objects[1],
                (AppCompatImageView) objects[11], (AppCompatImageView) objects[12], (ProgressItemBaseBinding) objects[4],
                (AppCompatTextView) objects[13], (AppCompatTextView) objects[9], (AppCompatTextView) objects[8],
                (AppCompatTextView) objects[5], (AppCompatTextView) objects[2], (AppCompatTextView) objects[10],
                (AppCompatTextView) objects[3], (View) objects[7], (View) objects[6]);

        this.rootLayout.setTag(null);
        this.qrCodeImage.setTag(null);
        // Links the toolbar binding to this one as its container, so its rebind requests go
        // through this binding.
        setContainedBinding(this.toolbar);
        this.ssidText.setTag(null);
        this.passwordText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 is the full-rebind bit, which every mask in executeBindings includes, so the next
            // bind reads all three LiveData and rewrites every bound view.
            this.dirtyFlags = 32L;
        }
        // The toolbar keeps its own dirty flags, so it has to be invalidated separately.
        this.toolbar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the toolbar counts as pending work for this binding too.
        return this.toolbar.hasPendingBindings();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true result tells ViewDataBinding the change needs a rebind; any slot other than 0 to
        // 3 returns false and is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((ProgressItemBaseBinding) object, fieldId);
            case 1:
                return onChangePassword((LiveData) object, fieldId);
            case 2:
                return onChangeQrCode((LiveData) object, fieldId);
            case 3:
                return onChangeSSID((LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbar(ProgressItemBaseBinding toolbar, int fieldId) {
        // Only fieldId 0 marks the slot dirty; any other field id returns false and causes no
        // rebind. The three LiveData handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }

        return false;
    }

    private boolean onChangePassword(LiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }

        return false;
    }

    private boolean onChangeQrCode(LiveData<Bitmap> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }

        return false;
    }

    private boolean onChangeSSID(LiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }

        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the toolbar's own observers follow the same lifecycle.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 15 is accepted; any other id returns false.
        if (15 == variableId) {
            setViewModel((HotspotViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable HotspotViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x10 is part of the password, QR-code, SSID and toolbar masks, so a new view model
            // makes all three LiveData be read again and is passed to the toolbar.
            this.dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(15);
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String ssid = null;
        java.lang.String password = null;
        android.graphics.Bitmap qrCode = null;
        HotspotViewModel viewModel = this.mViewModel;

        LiveData<String> passwordLiveData = null;
        LiveData<Bitmap> qrCodeLiveData = null;
        LiveData<String> ssidLiveData = null;

        // 0x3e covers the values 2 through 32; a toolbar-only change with value 1 skips every
        // LiveData read.
        if ((0x3eL & dirty) != 0L) {
            // Example: a password change sets the value 2; 0x32 & 2 is nonzero, so only the
            // password is read again, while 0x34 & 2 and 0x38 & 2 are zero and the QR code and
            // SSID are left alone.
            if ((dirty & 0x32L) != 0L) {
                if (viewModel != null) {
                    passwordLiveData = viewModel.getPassword();
                }
                // Re-registering slot 1 moves the observer to the current LiveData, or drops it
                // when the view model is null, so later password changes still reach
                // onChangePassword.
                this.updateLiveDataRegistration(1, passwordLiveData);
                password = passwordLiveData != null ? passwordLiveData.getValue() : null;
            }
            if ((0x34L & dirty) != 0L) {
                if (viewModel != null) {
                    qrCodeLiveData = viewModel.getQrCodeBitmap();
                }
                this.updateLiveDataRegistration(2, qrCodeLiveData);
                qrCode = qrCodeLiveData != null ? qrCodeLiveData.getValue() : null;
            }
            if ((0x38L & dirty) != 0L) {
                if (viewModel != null) {
                    ssidLiveData = viewModel.getSsid();
                }
                this.updateLiveDataRegistration(3, ssidLiveData);
                ssid = ssidLiveData != null ? ssidLiveData.getValue() : null;
            }
        }
        if ((0x34L & dirty) != 0L) {
            AppCompatImageView imageView = qrCodeImage;
            Intrinsics.checkNotNullParameter(imageView, "view");

            // With a null bitmap no call is made, so the image view keeps whatever it showed
            // before.
            if (qrCode != null) {
                imageView.setImageBitmap(qrCode);
            }
        }
        if ((0x30L & dirty) != 0L) {
            // 0x30 is the view-model and full-rebind bits, so the toolbar gets the view model only
            // when it may have changed.
            toolbar.setViewModel(viewModel);
        }
        if ((0x38L & dirty) != 0L) {
            TextViewBindingAdapter.setText(this.ssidText, ssid);
        }
        if ((dirty & 0x32L) != 0L) {
            TextViewBindingAdapter.setText(this.passwordText, password);
        }
        // Runs on every call, after this binding's own views are written.
        executeBindingsOn(this.toolbar);
    }

    static {
        // Fourteen slots; the toolbar layout is included at index 4 of the root, and the ids
        // listed below fill indexes 5 to 13.
        includes = new ViewDataBinding.IncludedLayouts(14);
        includes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{4}, new int[]{R.layout.layout_toolbar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_title, 5);
        viewsWithIds.put(R.id.view_info, 6);
        viewsWithIds.put(R.id.view_divider, 7);
        viewsWithIds.put(R.id.tv_size, 8);
        viewsWithIds.put(R.id.tv_duration, 9);
        viewsWithIds.put(R.id.tv_wifi_info, 10);
        viewsWithIds.put(R.id.iv_wifi_account, 11);
        viewsWithIds.put(R.id.iv_wifi_password, 12);
        viewsWithIds.put(R.id.tv_download, 13);
    }
}
