/*
 * Holds every view of a settings screen as a final field, plus mViewModel, and leaves the binding
 * logic to a subclass through setViewModel. The constructor hands the shared binding state to
 * ViewDataBinding and then stores each view. This includes toolbarBinding, the binding of an
 * included layout that receives the same view model as this screen.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.setting.SettingViewModel;

/**
 * Base binding for the settings screen: seven buttons, seven dividers, the recommend switch and
 * an included toolbar.
 */
public abstract class SettingsBaseBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatButton btnAgreement;
    public final androidx.appcompat.widget.AppCompatButton btnRate;
    public final androidx.appcompat.widget.AppCompatButton btnFaq;
    public final androidx.appcompat.widget.AppCompatButton btnPrivacy;
    public final androidx.appcompat.widget.AppCompatButton btnRecommend;
    public final androidx.appcompat.widget.AppCompatButton btnShare;
    public final androidx.appcompat.widget.AppCompatButton btnStorage;
    /**
     * This is the container from slot 0, inside which the toolbar layout is included.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout layoutContent;
    public final android.view.View divide1;
    public final android.view.View divide2;
    public final android.view.View divide3;
    public final android.view.View divide4;
    public final android.view.View divide5;
    public final android.view.View divide6;
    public final android.view.View divide7;
    public final com.google.android.material.switchmaterial.SwitchMaterial switchRecommend;
    /**
     * It is typed as the abstract toolbar binding, so a subclass can forward its view model
     * through ProgressItemBaseBinding.setViewModel without knowing the concrete class.
     */
    public final ProgressItemBaseBinding toolbarBinding;
    /**
     * This is null until setViewModel runs. SettingsFragmentBinding reads it in every bind pass,
     * in each click and in the switch callback, and checks it for null each time.
     */
    public SettingViewModel mViewModel;

    public SettingsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.appcompat.widget.AppCompatButton btnAgreement,
        androidx.appcompat.widget.AppCompatButton btnRate,
        androidx.appcompat.widget.AppCompatButton btnFaq,
        androidx.appcompat.widget.AppCompatButton btnPrivacy,
        androidx.appcompat.widget.AppCompatButton btnRecommend,
        androidx.appcompat.widget.AppCompatButton btnShare,
        androidx.appcompat.widget.AppCompatButton btnStorage,
        androidx.constraintlayout.widget.ConstraintLayout layoutContent,
        android.view.View divide1,
        android.view.View divide2,
        android.view.View divide3,
        android.view.View divide4,
        android.view.View divide5,
        android.view.View divide6,
        android.view.View divide7,
        com.google.android.material.switchmaterial.SwitchMaterial switchRecommend,
        ProgressItemBaseBinding toolbarBinding,
        androidx.appcompat.widget.AppCompatTextView tvTitle) {
        // _localFieldCount is how many observable fields the subclass tracks by index in onFieldChange().
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAgreement = btnAgreement;
        this.btnRate = btnRate;
        this.btnFaq = btnFaq;
        this.btnPrivacy = btnPrivacy;
        this.btnRecommend = btnRecommend;
        this.btnShare = btnShare;
        this.btnStorage = btnStorage;
        this.layoutContent = layoutContent;
        this.divide1 = divide1;
        this.divide2 = divide2;
        this.divide3 = divide3;
        this.divide4 = divide4;
        this.divide5 = divide5;
        this.divide6 = divide6;
        this.divide7 = divide7;
        this.switchRecommend = switchRecommend;
        this.toolbarBinding = toolbarBinding;
    }

    /**
     * Implementations store the view model and schedule a rebind. SettingsFragmentBinding accepts
     * null here: it then unregisters the recommend LiveData, unchecks the switch and passes null
     * on to the toolbar.
     */
    public abstract void setViewModel(SettingViewModel viewModel);
}
