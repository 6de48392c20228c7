/*
 * Stores the icon, toolbar and root views of a toolbar layout and declares two variables for a
 * subclass to bind: a white-icon flag and a view model. mWhiteIcon and mViewModel start as null
 * and are set through the two abstract setters.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.screen.policy.BaseViewModel;

public abstract class ProgressItemBaseBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatImageView iconView;
    public final android.view.View toolbarView;
    public Boolean mWhiteIcon;
    public BaseViewModel mViewModel;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ProgressItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.appcompat.widget.AppCompatImageView iconView,
        android.view.View toolbarView,
        androidx.constraintlayout.widget.ConstraintLayout rootLayout,
        androidx.appcompat.widget.AppCompatTextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.toolbarView = toolbarView;
        this.rootLayout = rootLayout;
    }

    /**
     * The Boolean is boxed, so null is a possible value distinct from false.
     */
    public abstract void setWhiteIcon(Boolean whiteIcon);
    /**
     * SettingsFragmentBinding calls this with its own SettingViewModel, or null, whenever that
     * view model changes or the bindings are invalidated.
     */
    public abstract void setViewModel(BaseViewModel viewModel);
}
