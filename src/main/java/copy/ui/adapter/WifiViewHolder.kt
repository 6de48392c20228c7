package copy.ui.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.model.WifiItem
import app.ui.binding.WifiItemBaseBinding
import app.ui.common.ItemViewHolder

class WifiViewHolder(private val clickListener: (WifiItem) -> Unit, view: View) : ItemViewHolder<WifiItem>(view) {
    /**
     * Taken lazily from the binding attached to the view; throws if the layout has no data
     * binding.
     */
    private val binding by lazy { DataBindingUtil.getBinding<ViewDataBinding>(view) ?: throw IllegalArgumentException("cannot find the matched layout.") }

    /**
     * Bindings execute immediately so a recycled row never briefly shows the previous network.
     */
    override fun bind(t: WifiItem, position: Int, payload: Int) {
        getBinding().wifiItem = t
        getBinding().executePendingBindings()

        getBinding().btnWifi.setOnClickListener { clickListener(t) }
    }

    fun getBinding(): WifiItemBaseBinding {
        return binding as WifiItemBaseBinding
    }
}
