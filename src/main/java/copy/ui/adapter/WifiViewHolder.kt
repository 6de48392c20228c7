/*
 * Row holder that binds a WifiItem into its data-binding layout, runs pending bindings at once so
 * recycled rows show current data, and attaches a button listener built from this holder and the
 * item.
 */
package copy.ui.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.model.WifiItem
import app.ui.binding.WifiItemBaseBinding
import app.ui.common.ItemViewHolder

class WifiViewHolder(@JvmField val clickListener: (WifiItem) -> Unit, view: View) : ItemViewHolder<WifiItem>(view) {
    /**
     * Bound lazily to the row view; throws if the layout has no data binding.
     */
    private val binding by lazy { DataBindingUtil.bind<ViewDataBinding>(view) ?: throw IllegalArgumentException("cannot find the matched layout.") }

    override fun bind(t: WifiItem, position: Int, payload: Int) {
        getBinding().wifiItem = t
        getBinding().executePendingBindings()

        getBinding().btnWifi.setOnClickListener(DataClickListener(this, t))
    }

    /**
     * The cast throws ClassCastException if the row layout's generated binding is not a
     * WifiItemBaseBinding.
     */
    fun getBinding(): WifiItemBaseBinding {
        return binding as WifiItemBaseBinding
    }
}
