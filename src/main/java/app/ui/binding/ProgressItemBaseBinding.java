package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.screen.policy.BaseViewModel;

/**
 * Base binding for the toolbar layout that the settings screen includes.
 */
public abstract class ProgressItemBaseBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatImageView iconView;
    public final android.view.View dividerView;
    public Boolean mInstalled;
    public BaseViewModel mProgressItem;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * textView is accepted to match the layout but not kept as a field.
     */
    public ProgressItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.appcompat.widget.AppCompatImageView iconView,
        android.view.View dividerView,
        androidx.constraintlayout.widget.ConstraintLayout rootLayout,
        androidx.appcompat.widget.AppCompatTextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.dividerView = dividerView;
        this.rootLayout = rootLayout;
    }

    public abstract void setInstalled(Boolean installed);
    /**
     * Called by the settings binding with its view model whenever that view model changes or on a
     * full rebind.
     */
    public abstract void setProgressItem(BaseViewModel progressItem);
}
