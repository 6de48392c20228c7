package copy.ui.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.model.RecommendApkItem
import app.ui.binding.ButtonImageBindingBase
import app.ui.common.ItemViewHolder

class RecommendApkViewHolder(private val clickListener: (RecommendApkItem) -> Unit, view: View) : ItemViewHolder<RecommendApkItem>(view) {
    /**
     * Looked up lazily from the binding attached to the view at inflation; throws if the layout
     * was inflated without data binding.
     */
    private val binding by lazy { DataBindingUtil.getBinding<ViewDataBinding>(view) ?: throw IllegalArgumentException("cannot find the matched layout.") }

    /**
     * The listener is set again on each bind, so a recycled holder always reports the item it
     * currently shows.
     */
    override fun bind(t: RecommendApkItem, position: Int, payload: Int) {
        getBinding().item = t
        getBinding().executePendingBindings()

        getBinding().actionButton.setOnClickListener { clickListener(t) }
    }

    fun getBinding(): ButtonImageBindingBase {
        return binding as ButtonImageBindingBase
    }
}
