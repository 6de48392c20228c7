package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.setting.SettingViewModel;

/**
 * Base binding for the settings screen: seven buttons, seven dividers, the auto-clean switch and
 * an included toolbar.
 */
public abstract class SettingsBaseBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatButton btnFirst;
    public final androidx.appcompat.widget.AppCompatButton btnSecond;
    public final androidx.appcompat.widget.AppCompatButton btnThird;
    public final androidx.appcompat.widget.AppCompatButton btnFourth;
    public final androidx.appcompat.widget.AppCompatButton btnFifth;
    public final androidx.appcompat.widget.AppCompatButton btnSixth;
    public final androidx.appcompat.widget.AppCompatButton btnSeventh;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutContent;
    public final android.view.View divide1;
    public final android.view.View divide2;
    public final android.view.View divide3;
    public final android.view.View divide4;
    public final android.view.View divide5;
    public final android.view.View divide6;
    public final android.view.View divide7;
    public final com.google.android.material.switchmaterial.SwitchMaterial switchAutoClean;
    /**
     * Binding of the included toolbar layout, not a plain view.
     */
    public final ProgressItemBaseBinding toolbarBinding;
    public SettingViewModel mViewModel;

    /**
     * tvTitle is accepted to match the layout but not kept as a field.
     */
    public SettingsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.appcompat.widget.AppCompatButton btnFirst,
        androidx.appcompat.widget.AppCompatButton btnSecond,
        androidx.appcompat.widget.AppCompatButton btnThird,
        androidx.appcompat.widget.AppCompatButton btnFourth,
        androidx.appcompat.widget.AppCompatButton btnFifth,
        androidx.appcompat.widget.AppCompatButton btnSixth,
        androidx.appcompat.widget.AppCompatButton btnSeventh,
        androidx.constraintlayout.widget.ConstraintLayout layoutContent,
        android.view.View divide1,
        android.view.View divide2,
        android.view.View divide3,
        android.view.View divide4,
        android.view.View divide5,
        android.view.View divide6,
        android.view.View divide7,
        com.google.android.material.switchmaterial.SwitchMaterial switchAutoClean,
        ProgressItemBaseBinding toolbarBinding,
        androidx.appcompat.widget.AppCompatTextView tvTitle) {
        // _localFieldCount is how many observable fields the subclass tracks by index in onFieldChange().
        super(_bindingComponent, _root, _localFieldCount);
        this.btnFirst = btnFirst;
        this.btnSecond = btnSecond;
        this.btnThird = btnThird;
        this.btnFourth = btnFourth;
        this.btnFifth = btnFifth;
        this.btnSixth = btnSixth;
        this.btnSeventh = btnSeventh;
        this.layoutContent = layoutContent;
        this.divide1 = divide1;
        this.divide2 = divide2;
        this.divide3 = divide3;
        this.divide4 = divide4;
        this.divide5 = divide5;
        this.divide6 = divide6;
        this.divide7 = divide7;
        this.switchAutoClean = switchAutoClean;
        this.toolbarBinding = toolbarBinding;
    }

    /**
     * Subclasses must mark the binding dirty and schedule a rebind when the view model changes.
     */
    public abstract void setViewModel(SettingViewModel viewModel);
}
