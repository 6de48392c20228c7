/*
 * Row holder that binds a RecommendApkItem into its data-binding layout and wires the action
 * button. On each bind it sets the item, runs pending bindings at once so a recycled row shows
 * current data, then attaches a click listener built from this holder and the item.
 */
package copy.ui.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.model.RecommendApkItem
import app.ui.binding.ButtonImageBindingBase
import app.ui.common.ItemViewHolder

class RecommendApkViewHolder(@JvmField val clickListener: (RecommendApkItem) -> Unit, view: View) : ItemViewHolder<RecommendApkItem>(view) {
    /**
     * Bound lazily to the row view; throws if the layout has no data binding.
     */
    private val binding by lazy { DataBindingUtil.bind<ViewDataBinding>(view) ?: throw IllegalArgumentException("cannot find the matched layout.") }

    override fun bind(t: RecommendApkItem, position: Int, payload: Int) {
        getBinding().item = t
        getBinding().executePendingBindings()

        getBinding().actionButton.setOnClickListener(OwnerClickListener(this, t))
    }

    fun getBinding(): ButtonImageBindingBase {
        return binding as ButtonImageBindingBase
    }
}
