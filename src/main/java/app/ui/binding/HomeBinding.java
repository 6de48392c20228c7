/*
 * Holds the delay and grant buttons, three status icons, a privacy tip text and a title text, plus
 * a nullable PermissionViewModel that getViewModel returns. The constructor receives every view of
 * the layout, including flows, icons and other texts, but stores only these seven. setViewModel is
 * abstract, so storing the model and requesting a rebind are left to a concrete binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.ViewDataBinding;

import app.permission.listeners.PermissionViewModel;

import com.google.android.material.button.MaterialButton;

public abstract class HomeBinding extends ViewDataBinding {

    public final MaterialButton delayButton;
    public final MaterialButton grantButton;
    public final AppCompatImageView cameraStatusIcon;
    public final AppCompatImageView locationStatusIcon;
    public final AppCompatImageView storageStatusIcon;
    public final AppCompatTextView privacyTipText;
    public final AppCompatTextView titleText;
    @Nullable
    public PermissionViewModel model;
    @Nullable
    public PermissionViewModel getViewModel() {
        return model;
    }

    public abstract void setViewModel(@Nullable PermissionViewModel viewModel);

    /**
     * Kept: the two buttons, the three status icons, the privacy tip and the title; the permission
     * icons and the other texts are dropped.
     */
    public HomeBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton delayButton, MaterialButton grantButton, Flow cameraFlow, Flow locationFlow, Flow storageFlow, AppCompatImageView cameraIcon, AppCompatImageView cameraStatusIcon, AppCompatImageView locationIcon, AppCompatImageView locationStatusIcon, AppCompatImageView storageIcon, AppCompatImageView storageStatusIcon, AppCompatTextView cameraSubtitleText, AppCompatTextView cameraTitleText, AppCompatTextView locationSubtitleText, AppCompatTextView locationTitleText, AppCompatTextView privacyTipText, AppCompatTextView storageSubtitleText, AppCompatTextView storageTitleText, AppCompatTextView subtitleText, AppCompatTextView titleText) {
        // localFieldCount goes straight to ViewDataBinding as the number of observed local fields.
        super(bindingComponent, root, localFieldCount);
        this.delayButton = delayButton;
        this.grantButton = grantButton;
        this.cameraStatusIcon = cameraStatusIcon;
        this.locationStatusIcon = locationStatusIcon;
        this.storageStatusIcon = storageStatusIcon;
        this.privacyTipText = privacyTipText;
        this.titleText = titleText;
    }
}
