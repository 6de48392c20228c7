/*
 * Holds a checkable row's checkbox, image and title views in final fields so a concrete binding
 * can write values into them. The constructor only forwards the component, root view and field
 * count to ViewDataBinding and stores the three views as given.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class CheckableItemBinding extends ViewDataBinding {

  public final MaterialCheckBox checkBox;
  public final ShapeableImageView image;
  public final AppCompatTextView title;

  /**
   * localFieldCount is passed unchanged to ViewDataBinding as its count of observed local fields.
   */
  public CheckableItemBinding(Object bindingComponent, View root, int localFieldCount, MaterialCheckBox checkBox, ShapeableImageView image, AppCompatTextView title) {
    super(bindingComponent, root, localFieldCount);
    this.checkBox = checkBox;
    this.image = image;
    this.title = title;
  }
}
