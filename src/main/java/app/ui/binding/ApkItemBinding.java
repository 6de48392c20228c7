package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.sylerio.copy_data.R;

import app.model.RecommendApkItem;
import app.ui.common.LocaleKt;

/**
 * Binds one recommended APK row: icon, name and an install button whose text tracks install
 * progress.
 */
public class ApkItemBinding extends ButtonImageBindingBase  {

    // views
    public final ConstraintLayout rootLayout;

    public ApkItemBinding(DataBindingComponent bindingComponent, View root) {
        // The layout has four tagged views; index 0 is the root, 1 the avatar, 2 the name and 3
        // the button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private ApkItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.actionButton.setTag(null);
        this.avatarImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        // Registering the binding on the root lets it be looked up from the view later.
        root.setTag(R.id.dataBinding, this);
        // Marks everything dirty so the first rebind fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the "null" flag is set, which still hits the 0x3 mask in executeBindings(), so a full
                // bind runs even with no item.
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
        if (2 == variableId) {
            setItem((RecommendApkItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(RecommendApkItem item) {
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Field id 2 is the property id passed to notify listeners that item changed.
        notifyPropertyChanged(2);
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
        RecommendApkItem item = mItem;
        java.lang.String itemIconUrl = null;

        // Either an item change or a full invalidate refreshes all views.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // read item.iconUrl
                itemIconUrl = item.iconUrl;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            Button actionButton = this.actionButton;
            Context context = actionButton.getContext();
            int languageType = LocaleKt.getLanguageId(context);
            // the button's text size depends on the language type
            if (languageType == 3) {
                actionButton.setTextSize(10.0F);
            } else if (languageType == 0) {
                actionButton.setTextSize(12.0F);
            } else {
                actionButton.setTextSize(14.0F);
            }
            // item is dereferenced here without a null check, unlike the icon read above, so a
            // rebind with no item set fails here.
            if (!item.installed) {
                actionButton.setEnabled(true);
                // -100 means there is no progress to show
                if (item.progress != -100) {
                    actionButton.setText(item.progress + "%");
                } else {
                    actionButton.setText(R.string.apk_install);
                }
            } else {
                // The branch above enables it again, so a recycled row that later shows an
                // uninstalled item can install it.
                actionButton.setEnabled(false);
                actionButton.setText(R.string.apk_installed);
            }
            ShapeableImageView avatarImage = this.avatarImage;
            Glide.with(avatarImage).asDrawable().load(itemIconUrl).into(avatarImage);
            TextView nameText = this.nameText;
            // An empty or null appDisplayName falls back to appDefaultName.
            nameText.setText(!TextUtils.isEmpty(item.appDisplayName) ? item.appDisplayName : item.appDefaultName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
