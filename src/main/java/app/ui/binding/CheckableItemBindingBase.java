/*
 * Base for a checkable list-item binding. A subclass resolves the item's views and passes them all
 * in one constructor call. The constructor forwards the component, root and local field count to
 * ViewDataBinding, then keeps the check box, container, icon and three text views as public final
 * fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class CheckableItemBindingBase extends ViewDataBinding {

    public final View container;

    public final ShapeableImageView iconImage;

    public final MaterialCheckBox checkBox;
    public final AppCompatTextView titleText;
    public final AppCompatTextView valueText;
    public final AppCompatTextView subtitleText;

    public CheckableItemBindingBase(Object component, View root, int localFieldCount,
            MaterialCheckBox checkBox,
            View container,
            AppCompatImageView arrowView,
            ShapeableImageView iconImage,
            AppCompatTextView titleText,
            AppCompatTextView tvPlace,
            AppCompatTextView subTitleView,
            AppCompatTextView countView) {

        super(component, root, localFieldCount);

        this.checkBox = checkBox;

        this.container = container;
        this.iconImage = iconImage;

        this.titleText = titleText;
        // The subTitleView argument is stored as subtitleText and countView as valueText, so
        // readers of these fields get whatever views the subclass passed in those argument
        // positions.
        this.subtitleText = subTitleView;
        this.valueText = countView;
    }
}
