package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.hotspot.ui.HotspotViewModel;

/**
 * View references for the hotspot detail screen; several image and text arguments are accepted but
 * not stored.
 */
public abstract class DetailBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
      public final AppCompatImageView iconView;
    public final ProgressItemBaseBinding backButtonView;
       public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView contentView;
    public final AppCompatTextView titleTwoView;
    public final AppCompatTextView subtitleTwoView;
    public final View dividerView;
    public HotspotViewModel mViewModel;
    public final View footerView;
    public final AppCompatTextView headerView;

    public DetailBinding(final Object o, final View view, final int n, final ConstraintLayout rootLayout, final AppCompatImageView iconView, final AppCompatImageView appCompatImageView, final AppCompatImageView appCompatImageView2, final ProgressItemBaseBinding backButtonView, final AppCompatTextView titleView, final AppCompatTextView subtitleView, final AppCompatTextView contentView, final AppCompatTextView appCompatTextView3, final AppCompatTextView titleTwoView, final AppCompatTextView appCompatTextView4, final AppCompatTextView subtitleTwoView, final View dividerView, final View footerView) {
        super(o, view, n);
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.backButtonView = backButtonView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.contentView = contentView;
        this.titleTwoView = titleTwoView;
        this.subtitleTwoView = subtitleTwoView;
        this.dividerView = dividerView;
        this.footerView = footerView;
        this.headerView = appCompatTextView3;
    }

    /**
     * Setting the model is expected to schedule a rebind in the generated subclass.
     */
    public HotspotViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(final HotspotViewModel p0);
}
