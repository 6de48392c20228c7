/*
 * Holds the Wi-Fi button and name views of a network row, together with mWifiItem, the item a
 * subclass shows. getWifiItem returns whatever was last stored, which is null until an item is
 * set.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.model.WifiItem;

public abstract class WifiItemBaseBinding extends ViewDataBinding {
    public final com.google.android.material.button.MaterialButton btnWifi;
    public final androidx.appcompat.widget.AppCompatTextView textWifiName;
    public WifiItem mWifiItem;

    public WifiItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.google.android.material.button.MaterialButton btnWifi,
        androidx.appcompat.widget.AppCompatImageView ivWifi,
        androidx.appcompat.widget.AppCompatTextView textWifiName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnWifi = btnWifi;
        this.textWifiName = textWifiName;
    }

    public WifiItem getWifiItem() {
        return mWifiItem;
    }

    /**
     * WifiItemBinding stores the item here and then shows its ssid in textWifiName.
     */
    public abstract void setWifiItem(WifiItem wifiItem);
}
