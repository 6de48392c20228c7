package copy.ui.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.model.ApkItem
import app.ui.binding.AppItemBinding
import app.ui.common.ItemViewHolder

class ApkViewHolder(@JvmField val clickListener: (ApkItem) -> Unit, view: View) : ItemViewHolder<ApkItem>(view) {
    /**
     * Bound to the row view on first use; throws if the inflated layout carries no data binding.
     */
    private val binding by lazy { DataBindingUtil.bind<ViewDataBinding>(view) ?: throw IllegalArgumentException("cannot find the matched layout.") }

    /**
     * Pending bindings run at once so the row shows this item before it is drawn, not a frame
     * later with the previous item.
     */
    override fun bind(t: ApkItem, position: Int, payload: Int) {
        getBinding().item = t
        getBinding().executePendingBindings()

        getBinding().installButton.setOnClickListener(ItemClickListener(t, this))
    }

    fun getBinding(): AppItemBinding {
        return binding as AppItemBinding
    }
}
