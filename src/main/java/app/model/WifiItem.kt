/*
 * Describes a scanned Wi-Fi network as a diffable row; both diff checks compare only ssid, so a
 * bssid or capabilities change under the same ssid is never reported.
 */
package app.model

import app.ui.common.DiffItem

data class WifiItem(@JvmField val ssid: String,
                    @JvmField val bssid: String,
                    @JvmField val capabilities: String): DiffItem {

    override fun areItemsTheSame(oldItem: DiffItem, newItem: DiffItem): Boolean {
        return (oldItem as WifiItem).ssid == (newItem as WifiItem).ssid
    }

    override fun areContentsTheSame(oldItem: DiffItem, newItem: DiffItem): Boolean
    {
        return (oldItem as WifiItem).ssid == (newItem as WifiItem).ssid
    }
}
