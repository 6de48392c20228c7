/*
 * Holds the views of a hotspot detail screen, among them a QR code image, SSID and password
 * labels, size, duration and download texts, and a toolbar that is itself a
 * ProgressItemBaseBinding. It also keeps the HotspotViewModel last bound. Subclasses store that
 * model in setViewModel, and getViewModel returns it.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.hotspot.ui.HotspotViewModel;

public abstract class DetailBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
      public final AppCompatImageView qrCodeImage;
    /**
     * Typed as another binding, so the toolbar's views are reached through its own fields.
     */
    public final ProgressItemBaseBinding toolbar;
       public final AppCompatTextView downloadText;
    public final AppCompatTextView durationText;
    public final AppCompatTextView sizeText;
    public final AppCompatTextView ssidText;
    public final AppCompatTextView passwordText;
    public final View dividerView;
    /**
     * Starts null; subclasses fill it in setViewModel.
     */
    public HotspotViewModel mViewModel;
    public final View infoView;
    public final AppCompatTextView titleText;

    public DetailBinding(final Object bindingComponent, final View root, final int localFieldCount, final ConstraintLayout rootLayout, final AppCompatImageView qrCodeImage, final AppCompatImageView wifiAccountIcon, final AppCompatImageView wifiPasswordIcon, final ProgressItemBaseBinding toolbar, final AppCompatTextView downloadText, final AppCompatTextView durationText, final AppCompatTextView sizeText, final AppCompatTextView titleText, final AppCompatTextView ssidText, final AppCompatTextView wifiInfoText, final AppCompatTextView passwordText, final View dividerView, final View infoView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.qrCodeImage = qrCodeImage;
        this.toolbar = toolbar;
        this.downloadText = downloadText;
        this.durationText = durationText;
        this.sizeText = sizeText;
        this.ssidText = ssidText;
        this.passwordText = passwordText;
        this.dividerView = dividerView;
        this.infoView = infoView;
        this.titleText = titleText;
    }

    public HotspotViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(final HotspotViewModel viewModel);
}
