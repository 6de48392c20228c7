/*
 * Abstract data-binding holder for a layout with an action button, a shapeable avatar image and a
 * name text, all final fields assigned once by the subclass constructor. It also holds one
 * RecommendApkItem variable: getItem returns mItem, and setItem is left to the subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import app.model.RecommendApkItem;

public abstract class ButtonImageBindingBase extends ViewDataBinding {


    public final MaterialButton actionButton;
    public final ShapeableImageView avatarImage;
    public final AppCompatTextView nameText;
    /**
     * Starts as null; getItem returns null until the subclass's setItem writes an item here.
     */
    public RecommendApkItem mItem;
    public   ButtonImageBindingBase(Object bindingComponent, View root, int localFieldCount
            , MaterialButton actionButton
            , ShapeableImageView avatarImage
            , AppCompatTextView nameText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
    }
    public RecommendApkItem getItem() {
        return mItem;
    }

    public abstract void setItem(RecommendApkItem item);

}
