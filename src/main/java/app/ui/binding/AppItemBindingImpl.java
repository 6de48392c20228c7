/*
 * Fills an app row from its ApkItem. setItem and invalidateAll mark dirty bits under the object's
 * lock and request a rebind. executeBindings later takes and clears those bits. If either bit is
 * set, it sizes and labels the install button by language and install state, loads the app icon
 * through Glide and sets the name text.
 */
package app.ui.binding;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.common.LocaleKt;
import app.model.ApkItem;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.bumptech.glide.Glide;
import com.sylerio.copy_data.R;
import kotlin.jvm.internal.Intrinsics;

public class AppItemBindingImpl extends AppItemBinding {
    /**
     * Bit 1 marks a new item and bit 2 a full invalidate; the bits are read and cleared together
     * under the lock.
     */
    public long dirtyFlags;
    public final ConstraintLayout rootLayout;

    public AppItemBindingImpl(final DataBindingComponent dataBindingComponent, final View view) {
        // mapBindings collects four views in slot order: root at 0, icon at 1, name at 2, install
        // button at 3.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, null));
    }

    private AppItemBindingImpl(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        super(dataBindingComponent, view, 0, (MaterialButton)array[3], (ShapeableImageView)array[1], (AppCompatTextView)array[2]);
        // The -1 set here is overwritten straight away by invalidateAll, which leaves only bit 2.
        this.dirtyFlags = -1L;
        this.installButton.setTag(null);
        this.iconView.setTag(null);
        (this.rootLayout = (ConstraintLayout)array[0]).setTag(null);
        this.nameView.setTag(null);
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
        final ApkItem item = this.mItem;
        boolean installed = false;
        // Both bits count: after setItem dirty is 1 and 1 & 3 = 1, after invalidateAll it is 2 and
        // 2 & 3 = 2, so either one rebinds every view.
        final long changed = dirty & 0x3L;
        ApplicationInfo info = null;
        String name;
        if (changed != 0x0L && item != null) {
            name = item.name;
            info = item.info;
            installed = item.installed;
        }
        else {
            name = null;
        }
        if (changed != 0x0L) {
            final MaterialButton installButton = this.installButton;
            Intrinsics.checkNotNullParameter(installButton, "view");
            final Context context = installButton.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "view.context");
            final int languageId = LocaleKt.getLanguageId(context);
            // Language id 3 gets 10sp text, 0 gets 12sp, and every other id 14sp.
            if (languageId == 3) {
                installButton.setTextSize(10.0f);
            }
            else if (languageId == 0) {
                installButton.setTextSize(12.0f);
            }
            else {
                installButton.setTextSize(14.0f);
            }
            installButton.setEnabled(!installed);
            installButton.setText(installed ? R.string.apk_installed : R.string.apk_install);
            final ShapeableImageView iconView = this.iconView;
            Intrinsics.checkNotNullParameter(iconView, "view");
            // checkNotNullParameter throws when info is null, so a rebind needs a bound item that
            // carries application info.
            Intrinsics.checkNotNullParameter(info, "info");
            Glide.with(iconView).load(info.loadIcon(iconView.getContext().getPackageManager())).into(iconView);
            TextViewBindingAdapter.setText(this.nameView, name);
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
            // Sets rather than ORs, which drops a pending item bit; the mask check still rebinds
            // because bit 2 lies inside it.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        if (2 == variableId) {
            this.setItem((ApkItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(final ApkItem item) {
        this.mItem = item;
        synchronized (this) {
            // ORed under the same lock executeBindings uses, so a change made during a rebind is
            // kept for the next pass.
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(2);
        this.requestRebind();
    }
}
