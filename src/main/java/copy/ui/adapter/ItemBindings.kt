/*
 * Data binding adapters that layouts reach through custom attributes to turn resource ids, flags,
 * byte counts, selection counts and transfer states into view content. Each function writes
 * straight to the given view and keeps no state of its own.
 */
package copy.ui.adapter

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter
import app.model.PlaceholderItem
import app.model.TransferState
import com.sylerio.copy_data.R

@BindingAdapter("srcCompat")
fun setImageRes(view: AppCompatImageView, res: Int) = view.setImageResource(res)

@BindingAdapter("android:text")
fun setTextRes(view: TextView, res: Int) {
    view.setText(res)
}

@BindingAdapter("imgSrc")
fun bindImage(view: AppCompatImageView, url: String?) {

}

/**
 * Shares the imgSrc attribute with bindImage; data binding picks between them by the bound value's
 * type, and here a Boolean chooses the success or info icon.
 */
@BindingAdapter("imgSrc")
fun setStatusIcon(view: AppCompatImageView, status: Boolean) {
    if (status) {
        view.setImageResource(R.drawable.ic_success)
    } else {
        view.setImageResource(R.drawable.ic_info)
    }
}

@BindingAdapter("showIf")
fun setVisible(view: AppCompatImageView, visible: Boolean) {
    // GONE also removes the image from layout, so neighbouring views close the gap instead of
    // leaving blank space.
    view.visibility = if (visible) View.VISIBLE else View.GONE
}

@BindingAdapter("selectionItem")
fun setSelectionCount(view: AppCompatTextView, item: PlaceholderItem) {
    val context = view.context
    // Shows type and count joined by a slash, then the localized unit; type 2 and count 5 give
    // "2/5" followed by the unit string.
    view.text = "${item.itemType}/${item.itemCount}" + context.getString(R.string.select_unit)
}

@BindingAdapter("totalSize")
fun setSizeText(view: AppCompatTextView, size: Long) {
    // Uses the largest unit the size strictly exceeds, so exactly 1024 stays "1024B" while 1536
    // becomes "1.50KB"; scaled values keep two decimals.
    val transSize = if (size > 1024 * 1024 * 1024) {
        "%.2f".format(size.toFloat() / (1024 * 1024 * 1024)) to "GB"
    } else if (size > 1024 * 1024) {
        "%.2f".format(size.toFloat() / (1024 * 1024)) to "MB"
    } else if (size > 1024) {
        "%.2f".format(size.toFloat() / 1024) to "KB"
    } else size.toString() to "B"
    view.text = transSize.first + transSize.second
}

@BindingAdapter("app:status")
fun setTransferStatus(view: AppCompatTextView, status: TransferState) {
    when (status) {
        TransferState.TRANSFER_SUCCESS -> {
            view.setTextColor(view.context.getColor(R.color.transfer_success))
            view.setText(R.string.item_transfer_success)
        }
        TransferState.TRANSFERING -> {
            view.setTextColor(view.context.getColor(R.color.secondary))
            view.setText(R.string.item_transfering)
        }
        TransferState.TRANSFER_FAILED -> {
            // Converts 6 dp to pixels with rounding: at density 2.0 this is 12.5, truncated to 12.
            view.compoundDrawablePadding = (view.context.resources.displayMetrics.run { density * 6 + 0.5f }).toInt()
            view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_warning, 0, 0, 0)
            view.setTextColor(view.context.getColor(R.color.transfer_failed))
            view.setText(R.string.item_transfer_failed)
        }
    }
}
