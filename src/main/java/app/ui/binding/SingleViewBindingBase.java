/*
 * Abstract data-binding holder that keeps one view, passed in by the subclass constructor, as the
 * final field contentView; all rebinding is left to the subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SingleViewBindingBase extends ViewDataBinding {


    public final View contentView;
    public   SingleViewBindingBase(Object bindingComponent, View root, int localFieldCount
            , View contentView) {
        super(bindingComponent, root, localFieldCount);
        this.contentView = contentView;
    }

}
