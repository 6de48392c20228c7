package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.ViewDataBinding;

import app.permission.listeners.PermissionViewModel;

import com.google.android.material.button.MaterialButton;

/**
 * Only some of the passed views are kept; the Flow helpers and the other images and texts are
 * dropped.
 */
public abstract class HomeBinding extends ViewDataBinding {

    public final MaterialButton sendButton;
    public final MaterialButton receiveButton;
    public final AppCompatImageView icon1;
    public final AppCompatImageView icon2;
    public final AppCompatImageView icon3;
    public final AppCompatTextView title;
    public final AppCompatTextView subtitle;
    @Nullable
    public PermissionViewModel model;
    @Nullable
    public PermissionViewModel getViewModel() {
        return model;
    }

    public abstract void setViewModel(@Nullable PermissionViewModel viewModel);

    /**
     * Kept: buttons 1 and 2, images 2, 4 and 6 as icon1 to icon3, text 5 as title, text 9 as
     * subtitle.
     */
    public HomeBinding(Object obj, View view, int i, MaterialButton materialButton, MaterialButton materialButton2, Flow flow, Flow flow2, Flow flow3, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, AppCompatImageView appCompatImageView4, AppCompatImageView appCompatImageView5, AppCompatImageView appCompatImageView6, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, AppCompatTextView appCompatTextView5, AppCompatTextView appCompatTextView6, AppCompatTextView appCompatTextView7, AppCompatTextView appCompatTextView8, AppCompatTextView appCompatTextView9) {
        super(obj, view, i);
        this.sendButton = materialButton;
        this.receiveButton = materialButton2;
        this.icon1 = appCompatImageView2;
        this.icon2 = appCompatImageView4;
        this.icon3 = appCompatImageView6;
        this.title = appCompatTextView5;
        this.subtitle = appCompatTextView9;
    }
}
