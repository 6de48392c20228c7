/*
 * Keeps a screen's receive and send buttons, setting icon, toolbar view and info text, plus a
 * nullable ReceiveSendViewModel that getModel returns. setModel is abstract, so storing the model
 * and requesting a rebind belong to the concrete binding. This class never assigns mModel itself.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.screen.main.ReceiveSendViewModel;

import com.google.android.material.button.MaterialButton;

public abstract class ReceiveSendBinding extends ViewDataBinding {

    public final MaterialButton receiveButton;
    public final MaterialButton sendButton;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatImageView settingIcon;
    @NonNull
    public final View toolbarView;
    @NonNull
    public final AppCompatTextView titleInfo;
    @Nullable
    public ReceiveSendViewModel mModel;

    @Nullable
    public ReceiveSendViewModel getModel() {
        return mModel;
    }

    public abstract void setModel(@Nullable ReceiveSendViewModel model);

    /**
     * Two of the passed views, the people image and the title text, are not kept in any field.
     */
    public ReceiveSendBinding(Object bindingComponent, View rootView, int localFieldCount, MaterialButton receiveButton, MaterialButton sendButton, ConstraintLayout root, AppCompatImageView peopleImage, AppCompatImageView settingIcon, View toolbarView, AppCompatTextView titleText, AppCompatTextView titleInfo) {
        // localFieldCount is passed unchanged to ViewDataBinding; the root argument is kept in its
        // own field, apart from rootView, which only goes to ViewDataBinding.
        super(bindingComponent, rootView, localFieldCount);
        this.receiveButton = receiveButton;
        this.sendButton = sendButton;
        this.root = root;
        this.settingIcon = settingIcon;
        this.toolbarView = toolbarView;
        this.titleInfo = titleInfo;
    }
}
