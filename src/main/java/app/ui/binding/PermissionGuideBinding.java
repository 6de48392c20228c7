/*
 * Binds the permission guide screen to a PermissionViewModel through six LiveData<Boolean> values.
 * For each of storage, camera and location, one value drives the status icon's visibility and one
 * drives its granted state. Setting the model raises bit 0x40 and invalidateAll() sets 0x80. A
 * change in one observed LiveData arrives in onFieldChange() by its local field id and raises only
 * its own bit. executeBindings() then re-reads and re-registers only the values whose mask
 * matches, and updates only the matching icon properties, so a single LiveData change touches a
 * single view property.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.sylerio.copy_data.R;

import copy.ui.adapter.ItemBindingsKt;
import app.permission.listeners.PermissionViewModel;

public class PermissionGuideBinding extends HomeBinding  {

    /**
     * Ids of the views that have no binding expressions, mapped to their slots in the 21-entry
     * bindings array; slots 0 to 3 are not listed here.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_sub_title, 5);
        sViewsWithIds.put(R.id.iv_storage, 6);
        sViewsWithIds.put(R.id.tv_storage_title, 7);
        sViewsWithIds.put(R.id.tv_storage_sub_title, 8);
        sViewsWithIds.put(R.id.flow_storage, 9);
        sViewsWithIds.put(R.id.iv_camera, 10);
        sViewsWithIds.put(R.id.tv_camera_title, 11);
        sViewsWithIds.put(R.id.tv_camera_sub_title, 12);
        sViewsWithIds.put(R.id.flow_camera, 13);
        sViewsWithIds.put(R.id.iv_location, 14);
        sViewsWithIds.put(R.id.tv_location_title, 15);
        sViewsWithIds.put(R.id.tv_location_sub_title, 16);
        sViewsWithIds.put(R.id.flow_location, 17);
        sViewsWithIds.put(R.id.tv_privacy_tip, 18);
        sViewsWithIds.put(R.id.btn_delay, 19);
        sViewsWithIds.put(R.id.btn_grant, 20);
    }
    // views
    public final ConstraintLayout rootLayout;

    public PermissionGuideBinding(DataBindingComponent bindingComponent, View root) {
        // 21 slots: the root, slots 1 to 3 and the 17 ids listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }
    private PermissionGuideBinding(Object bindingComponent, View root, Object[] bindings) {
        // 6 is the local field count, one per observed LiveData, matching the ids 0 to 5 handled
        // in onFieldChange().
        super(bindingComponent, root, 6
                , (com.google.android.material.button.MaterialButton) bindings[19]
                , (com.google.android.material.button.MaterialButton) bindings[20]
                , (androidx.constraintlayout.helper.widget.Flow) bindings[13]
                , (androidx.constraintlayout.helper.widget.Flow) bindings[17]
                , (androidx.constraintlayout.helper.widget.Flow) bindings[9]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        );
        // Tags are cleared on the three status icons, the views this binding writes to.
        this.cameraStatusIcon.setTag(null);
        this.locationStatusIcon.setTag(null);
        this.storageStatusIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the invalidate-all bit and requests the first rebind, which reads all six values.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so all six reads below use the same model instance.
        PermissionViewModel model = this.model;
        boolean storageVisible;
        boolean cameraVisible;
        boolean locationGranted;
        boolean storageGranted;
        boolean locationVisible;
        boolean cameraGranted;

        // 0xff is the union of all eight flags; with no bit set, every value falls to false and no
        // view update below runs.
        if ((dirtyFlags & 0xffL) != 0) {
            // Each mask is the value's own bit plus 0x40 (model) and 0x80 (invalidate all). For
            // example, 0xc1 = 0x80 | 0x40 | 0x1 re-reads storageVisible on invalidate-all, on a
            // model change, or when that LiveData reports a change.
            if ((dirtyFlags & 0xc1L) != 0) {
                LiveData<Boolean> modelStorageVisibleLive = (model != null) ? model.getStorageVisible() : null;
                // Registers the current LiveData in local field 0 so its later changes reach onFieldChange();
                // passing null when the model is null drops any earlier one.
                updateLiveDataRegistration(0, modelStorageVisibleLive);
                // A null model, null LiveData or null value all end up as the result of safeUnbox() on
                // null.
                storageVisible = safeUnbox(modelStorageVisibleLive != null ? modelStorageVisibleLive.getValue() : null);
            } else {
                // The false values in these else branches never reach a view, because each view
                // update below tests the same mask as the read that sets its value.
                storageVisible = false;
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                LiveData<Boolean> modelCameraVisibleLive = (model != null) ? model.getCameraVisible() : null;
                // Local field 1 holds the cameraVisible LiveData; onFieldChange() maps id 1 back
                // to bit 0x2.
                updateLiveDataRegistration(1, modelCameraVisibleLive);
                cameraVisible = safeUnbox(modelCameraVisibleLive != null ? modelCameraVisibleLive.getValue() : null);
            } else {
                cameraVisible = false;
            }
            // Mask 0xc4 adds locationGranted's bit 0x4 to the model and invalidate bits, with
            // local field 2.
            if ((dirtyFlags & 0xc4L) != 0) {
                LiveData<Boolean> modelLocationGrantedLive = (model != null) ? model.getLocationGranted() : null;
                updateLiveDataRegistration(2, modelLocationGrantedLive);
                locationGranted = safeUnbox(modelLocationGrantedLive != null ? modelLocationGrantedLive.getValue() : null);
            } else {
                locationGranted = false;
            }
            // Storage granted uses bit 0x8 and local field 3.
            if ((dirtyFlags & 0xc8L) != 0) {
                LiveData<Boolean> modelStorageGrantedLive = (model != null) ? model.getStorageGranted() : null;
                updateLiveDataRegistration(3, modelStorageGrantedLive);
                storageGranted = safeUnbox(modelStorageGrantedLive != null ? modelStorageGrantedLive.getValue() : null);
            } else {
                storageGranted = false;
            }
            // Location visible uses bit 0x10 and local field 4.
            if ((dirtyFlags & 0xd0L) != 0) {
                LiveData<Boolean> modelLocationVisibleLive = (model != null) ? model.getLocationVisible() : null;
                updateLiveDataRegistration(4, modelLocationVisibleLive);
                locationVisible = safeUnbox(modelLocationVisibleLive != null ? modelLocationVisibleLive.getValue() : null);
            } else {
                locationVisible = false;
            }
            // Camera granted uses bit 0x20 and local field 5. For example, when only that LiveData
            // changes, dirtyFlags is 0x20, this branch alone runs, and the other five locals stay
            // false.
            if ((dirtyFlags & 0xe0L) != 0) {
                LiveData<Boolean> modelCameraGrantedLive = (model != null) ? model.getCameraGranted() : null;
                updateLiveDataRegistration(5, modelCameraGrantedLive);
                cameraGranted = safeUnbox(modelCameraGrantedLive != null ? modelCameraGrantedLive.getValue() : null);
            } else {
                cameraGranted = false;
            }
        } else {
            // Reached only when no flag is set. The values are assigned only to satisfy Java's
            // definite-assignment rule, since no view update below runs.
            cameraVisible = false;
            storageVisible = false;
            storageGranted = false;
            locationVisible = false;
            cameraGranted = false;
            locationGranted = false;
        }
        // each status icon shows its permission's granted state and visibility
        if ((dirtyFlags & 0xe0L) != 0) {
            ItemBindingsKt.setStatusIcon(this.cameraStatusIcon, cameraGranted);
        }
        // Visibility and status are updated independently: a change in cameraVisible alone (0x2)
        // skips the setStatusIcon call above.
        if ((dirtyFlags & 0xc2L) != 0) {
            ItemBindingsKt.setVisible(this.cameraStatusIcon, cameraVisible);
        }
        // The location icon takes its status from bit 0x4 and its visibility from bit 0x10.
        if ((dirtyFlags & 0xc4L) != 0) {
            ItemBindingsKt.setStatusIcon(this.locationStatusIcon, locationGranted);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            ItemBindingsKt.setVisible(this.locationStatusIcon, locationVisible);
        }
        // The storage icon takes its status from bit 0x8 and its visibility from bit 0x1.
        if ((dirtyFlags & 0xc8L) != 0) {
            ItemBindingsKt.setStatusIcon(this.storageStatusIcon, storageGranted);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            ItemBindingsKt.setVisible(this.storageStatusIcon, storageVisible);
        }
    }
    /**
     * Lets the binding know that all the views may have changed state.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with invalidate-all only; 0x80 makes every mask in executeBindings() match.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one raised by a LiveData change that has
            // not been bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 15 is the model's variable id; any other id returns false, telling the caller the
        // variable does not belong to this layout.
        if (15 == variableId) {
            setViewModel((PermissionViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(PermissionViewModel model) {
        // The model is stored before 0x40 is raised, so the following rebind reads the new model
        // and re-registers all six LiveData from it.
        this.model = model;
        synchronized(this) {
            // 0x40 is part of every read mask, so a new model refreshes all six values; with a
            // null model, each registration is dropped and every value unboxes from null.
            mDirtyFlags |= 0x40L;
        }
        // 15 is the field id passed to notifyPropertyChanged() for this property change.
        notifyPropertyChanged(15);
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration() in executeBindings(); unknown ids report no change.
        switch (localFieldId) {
            // The casts are unchecked; each id holds the LiveData registered under it in
            // executeBindings().
            case 0 :
                return onChangeModelStorageVisibleLive((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeModelCameraVisibleLive((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeModelLocationGrantedLive((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeModelStorageGrantedLive((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeModelLocationVisibleLive((LiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeModelCameraGrantedLive((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below follows one pattern: field id 0 raises its LiveData's bit under the lock
     * and returns true, and any other field id returns false and marks nothing.
     */
    private boolean onChangeModelStorageVisibleLive(LiveData<Boolean> modelStorageVisibleLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Camera visible raises 0x2, which mask 0xc2 picks up.
     */
    private boolean onChangeModelCameraVisibleLive(LiveData<Boolean> modelCameraVisibleLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Location granted raises 0x4, which mask 0xc4 picks up.
     */
    private boolean onChangeModelLocationGrantedLive(LiveData<Boolean> modelLocationGrantedLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Storage granted raises 0x8, which mask 0xc8 picks up.
     */
    private boolean onChangeModelStorageGrantedLive(LiveData<Boolean> modelStorageGrantedLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Location visible raises 0x10, which mask 0xd0 picks up.
     */
    private boolean onChangeModelLocationVisibleLive(LiveData<Boolean> modelLocationVisibleLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Camera granted raises 0x20, which mask 0xe0 picks up.
     */
    private boolean onChangeModelCameraGrantedLive(LiveData<Boolean> modelCameraGrantedLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.storageVisible
        flag 1 (0x2L): model.cameraVisible
        flag 2 (0x4L): model.locationGranted
        flag 3 (0x8L): model.storageGranted
        flag 4 (0x10L): model.locationVisible
        flag 5 (0x20L): model.cameraGranted
        flag 6 (0x40L): model
        flag 7 (0x80L): invalidate all
    flag mapping end*/
}
