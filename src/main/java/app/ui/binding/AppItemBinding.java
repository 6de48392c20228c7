/*
 * Holds the views of an app list row (an install button, an icon and a name label), as handed in
 * by the subclass constructor, together with the ApkItem last bound; subclasses store the item in
 * setItem and getItem returns it.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.model.ApkItem;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class AppItemBinding extends ViewDataBinding {
    public final MaterialButton installButton;
    public final ShapeableImageView iconView;
    public ApkItem mItem;
    public final AppCompatTextView nameView;

    public AppItemBinding(final Object bindingComponent, final View root, final int localFieldCount, final MaterialButton installButton, final ShapeableImageView iconView, final AppCompatTextView nameView) {
        super(bindingComponent, root, localFieldCount);
        this.installButton = installButton;
        this.iconView = iconView;
        this.nameView = nameView;
    }

    public ApkItem getItem() {
        return mItem;
    }

    public abstract void setItem(final ApkItem item);
}
