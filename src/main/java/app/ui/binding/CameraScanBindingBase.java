/*
 * Abstract data-binding holder for the camera scan layout. It keeps the toolbar's included
 * binding, the action button, two text views and the root layout as final fields set once in the
 * constructor. setViewModel is left to the subclass, which keeps mViewModel current; getViewModel
 * returns that field, null until a model is set.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.scan.listeners.ScanViewModel;

public abstract class CameraScanBindingBase extends ViewDataBinding {


    /**
     * A binding for the included toolbar layout, not a view; the subclass forwards its view model,
     * lifecycle owner and invalidation to it.
     */
    public final ProgressItemBaseBinding toolbar;
    public final MaterialButton actionButton;
    public final AppCompatTextView downloadText;
    public final AppCompatTextView scanTipText;
    public final ConstraintLayout rootLayout;
    /**
     * Set through setViewModel and read by the subclass on rebind and clicks.
     */
    public ScanViewModel mViewModel;
    /**
     * Parameter order follows the subclass's casts of the bindings array, so any reordering here
     * must be matched there.
     */
    public   CameraScanBindingBase(Object bindingComponent, View root, int localFieldCount
            , MaterialButton actionButton
            , ConstraintLayout rootLayout
            , androidx.camera.view.PreviewView preview
            , ProgressItemBaseBinding toolbar
            , AppCompatTextView downloadText
            , AppCompatTextView scanTipText
            , androidx.appcompat.widget.AppCompatTextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.downloadText = downloadText;
        this.scanTipText = scanTipText;
    }
    public ScanViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(ScanViewModel viewModel);

}
