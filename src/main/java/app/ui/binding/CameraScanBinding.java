/*
 * Binds the camera scan layout to a ScanViewModel. The constructor maps the views from the root,
 * marks the included toolbar binding as contained and calls invalidateAll(). Each
 * executeBindings() then consumes the dirty bits under a lock: setting the view model raises 0x2,
 * invalidateAll() sets 0x4, and a toolbar change reported through onFieldChange() raises 0x1. The
 * action button's click goes through IndexedClickListener to onItemClick(), which reads the view
 * model at click time and calls scanWifi(). The toolbar binding receives the same view model,
 * lifecycle owner, invalidation and pending-binding checks, and runs after this binding's own
 * views.
 */
package app.ui.binding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.sylerio.copy_data.R;

import app.scan.listeners.ScanViewModel;
import app.view.click.IndexedClickListener;
import app.ui.common.LocaleKt;

/**
 * Binding for the camera scan screen; it includes the toolbar layout and forwards action clicks to
 * the view model.
 */
public class CameraScanBinding extends CameraScanBindingBase implements IndexedClickListener.ClickCallback {

    /**
     * Declares that the root, slot 0, includes layout_toolbar, whose binding is stored at slot 3
     * of the seven-slot bindings array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that have no binding expressions to their slots, so mapBindings() stores
     * those views at slots 4, 5 and 6.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0
                , new String[] {"layout_toolbar"}
                , new int[] {3}
                , new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.preview, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_download, 6);
    }
    // listeners
    public final android.view.View.OnClickListener clickListener;

    public CameraScanBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings() walks the root and returns seven entries, indexed as set up in sIncludes
        // and sViewsWithIds; the private constructor casts each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CameraScanBinding(Object bindingComponent, View root, Object[] bindings) {
        // 1 local field, the included toolbar, matching id 0 in onFieldChange().
        super(bindingComponent, root, 1
                , (com.google.android.material.button.MaterialButton) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.camera.view.PreviewView) bindings[4]
                , (ProgressItemBaseBinding) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        );
        this.actionButton.setTag(null);
        this.rootLayout.setTag(null);
        // Registers the toolbar binding as contained in this one, so its rebind requests are
        // routed through this binding.
        setContainedBinding(this.toolbar);
        this.scanTipText.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding, where DataBindingUtil looks
        // up an existing binding for a view.
        root.setTag(R.id.dataBinding, this);
        // The listener calls onItemClick() with index 1; onItemClick() ignores the index.
        clickListener = new IndexedClickListener(this,1);
        // Must run after the toolbar field is assigned, because invalidateAll() also invalidates
        // the toolbar binding.
        invalidateAll();
    }

    @Override
    public final void onItemClick(int index, android.view.View view) {
        // viewModel
        ScanViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.scanWifi();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change flagged while the views are
        // being updated is kept for the next rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        ScanViewModel viewModel = this.mViewModel;

        // Text size, click listener, back arrow and tip text are set only on invalidate-all, since
        // none depends on the view model.
        if ((dirtyFlags & 0x4L) != 0) {
            Button actionButton = this.actionButton;
            Context context = actionButton.getContext();
            int languageIndex = LocaleKt.getLanguageId(context);
            // locale types 0 and 3 use the smaller button text
            if (languageIndex != 3 && languageIndex != 0) {
                // For example, a language index of 2 gives 18 sp, while 0 or 3 gives 15 sp.
                actionButton.setTextSize(18.0F);
            } else {
                actionButton.setTextSize(15.0F);
            }
            this.actionButton.setOnClickListener(clickListener);
            this.toolbar.setWhiteIcon(Boolean.TRUE);
            TextView scanTipText = this.scanTipText;
            // The tip string is formatted with the app name as its argument, both read from the
            // text view's own context.
            scanTipText.setText(scanTipText.getContext()
                    .getString(R.string.scan_tip, scanTipText.getContext().getString(R.string.app_name)));
        }
        // 0x6 matches a view model change or invalidate-all, so the toolbar gets the view model on
        // the first rebind too.
        if ((dirtyFlags & 0x6L) != 0) {
            this.toolbar.setViewModel(viewModel);
        }
        // Runs the toolbar binding's pending bindings right after this binding's own, so both
        // update in the same pass.
        executeBindingsOn(toolbar);
    }
    /**
     * Lets the binding know that all the views may have changed state.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier bits, including the all-ones field initializer. No
                // pending change is lost, because every mask in executeBindings() includes 0x4.
                mDirtyFlags = 0x4L;
        }
        // The toolbar keeps its own flags, so it is invalidated separately to redraw in the same
        // pass.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar binding also counts as pending here.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ProgressItemBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(ProgressItemBaseBinding Toolbar, int fieldId) {
        // Only field id 0 raises the toolbar bit; any other field id returns false and marks
        // nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner on, so the toolbar binding uses this screen's lifecycle
        // too.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 15 is the view model's variable id; any other id returns false, telling the caller the
        // variable was not set.
        if (15 == variableId) {
            setViewModel((ScanViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ScanViewModel viewModel) {
        // The field is written before the flag is raised, so the next executeBindings() reads the
        // new model.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of property 15 and schedules the rebind that passes the model to the
        // toolbar.
        notifyPropertyChanged(15);
        requestRebind();
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
