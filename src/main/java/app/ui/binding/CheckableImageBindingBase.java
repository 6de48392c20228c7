/*
 * Abstract data-binding holder that keeps a Material check box and a shapeable image as final
 * fields, assigned once by the subclass constructor. It declares no variables, so the subclass
 * does all rebinding on its own.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class CheckableImageBindingBase extends ViewDataBinding {


    public final MaterialCheckBox checkBox;
    public final com.google.android.material.imageview.ShapeableImageView imageView;
    public   CheckableImageBindingBase(Object bindingComponent, View root, int localFieldCount
             , MaterialCheckBox checkBox
            , ShapeableImageView imageView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.imageView = imageView;
    }

}
