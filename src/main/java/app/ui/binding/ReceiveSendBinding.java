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

/**
 * The model is held here and set through setModel; the subclass chooses which views it binds.
 */
public abstract class ReceiveSendBinding extends ViewDataBinding {

    public final MaterialButton receiveButton;
    public final MaterialButton sendButton;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatImageView avatar;
    @NonNull
    public final View divider;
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
     * Two of the passed views, the first image and first text view, are not kept in any field.
     */
    public ReceiveSendBinding(Object obj, View view, int i, MaterialButton materialButton, MaterialButton materialButton2, ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, View view2, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        super(obj, view, i);
        this.receiveButton = materialButton;
        this.sendButton = materialButton2;
        this.root = constraintLayout;
        this.avatar = appCompatImageView2;
        this.divider = view2;
        this.titleInfo = appCompatTextView2;
    }
}
