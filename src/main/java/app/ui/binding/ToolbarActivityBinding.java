package app.ui.binding;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sylerio.copy_data.R;
import app.screen.policy.BaseViewModel;
import app.view.click.IndexedClickListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * Toolbar binding whose icon tints white when whiteIcon is set and forwards clicks to the view model.
 */
public class ToolbarActivityBinding extends ProgressItemBaseBinding
        implements IndexedClickListener.ClickCallback {

    public final View.OnClickListener clickListener;
    public long dirtyFlags = -1L;

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.toolbar, 2);
        viewIds.put(R.id.tv_title, 3);
    }

    public ToolbarActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 4, null, viewIds));
    }

    private ToolbarActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (AppCompatImageView) bindings[1],
                (View) bindings[2],
                (ConstraintLayout) bindings[0],
                (AppCompatTextView) bindings[3]);

        iconView.setTag(null);
        rootLayout.setTag(null);

        root.setTag(R.id.dataBinding, this);
        // Index 1 is passed back to onItemClick; this binding ignores it.
        clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 marks a full rebind. It is the only bit that attaches the click listener, and it
            // also appears in the icon mask 0x6.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (6 == variableId) {
            setWhiteIcon((Boolean) variable);
        } else if (15 == variableId) {
            setViewModel((BaseViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setWhiteIcon(@Nullable Boolean whiteIcon) {
        this.mWhiteIcon = whiteIcon;
        synchronized (this) {
            // 0x2 is the whiteIcon bit. The setter stores the value and sets the bit; it never
            // clears it.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable BaseViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x1 marks the view model as changed, but executeBindings() never reads this bit, because the
            // view model is read only when a click happens.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        requestRebind();
    }

    /**
     * The index is ignored. A click with no view model set does nothing; otherwise it posts -1
     * to the view model.
     */
    @Override
    public final void onItemClick(int index, View view) {
        BaseViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.postEvent(-1);
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void executeBindings() {
        long tmpDirtyFlags;
        synchronized (this) {
            tmpDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        java.lang.Boolean whiteIconObj = mWhiteIcon;
        boolean whiteIcon = false;
        // 0x6 means the whiteIcon flag is re-read on its own bit or on a full rebind.
        long dirtyCondition = (tmpDirtyFlags & 0x6L);
        boolean whiteIconChanged = dirtyCondition != 0;
        if (whiteIconChanged) {
            // A null Boolean becomes false, so the icon is left untinted.
            whiteIcon = safeUnbox(whiteIconObj);
        }
        if (whiteIconChanged) {
            ImageView view = iconView;
            Intrinsics.checkNotNullParameter(view, "view");
            // Tint the icon white only when whiteIcon is set; otherwise the filter is cleared
            if (whiteIcon) {
                view.setColorFilter(Color.WHITE);
            } else {
                view.clearColorFilter();
            }
        }
        if ((tmpDirtyFlags & 0x4L) != 0) {
            iconView.setOnClickListener(clickListener);
        }
    }
}
