/*
 * Shows the end-of-transfer summary from the counters in SelectConstants, in either a sender or a
 * receiver layout. Sender mode depends on whether onRetry was set before the view is created; the
 * sender layout also shows what is left and offers a retry button. After filling the views,
 * onViewCreated resets the selection and transfer counters, so the figures are read only once and
 * a later recreation of the view would show zeros.
 */
package app.dialog.sheet

import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.music.select.SelectConstants
import com.sylerio.copy_data.R

class TransferResultDialog : DialogFragment() {
    /**
     * Setting this before the dialog is shown switches it to sender mode; onDismiss clears it
     * again.
     */
    var onRetry: (()->Unit)? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.connect_dialog_theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return if (isSenderMode()) {
            inflater.inflate(R.layout.dialog_transfer_result_sender, container, false)
        } else {
            inflater.inflate(R.layout.dialog_transfer_result_receiver, container, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (isSenderMode()) {
            val tvSuccessCount = view.findViewById<TextView>(R.id.tv_transferred_count)
            tvSuccessCount.text = view.context.getString(R.string.transferred_count, SelectConstants.transferredCount)
            val tvRemainCount = view.findViewById<TextView>(R.id.tv_remain_count)
            // Remaining items are selectedCount minus transferredCount, shown with the same
            // transferred_count string.
            tvRemainCount.text = view.context.getString(R.string.transferred_count, SelectConstants.selectedCount - SelectConstants.transferredCount)

            val tvTransferredSize = view.findViewById<TextView>(R.id.tv_transferred_size)
            // Example: transferredBytes 5,242,880 shows "5.00MB", with the trailing "MB" drawn at half
            // size.
            val transferredSize = SpannableString(
                String.format(
                    "%.2fMB",
                    (SelectConstants.transferredBytes / (1024 * 1024f))
                )
            )
            transferredSize.setSpan(
                RelativeSizeSpan(0.5f),
                transferredSize.length - 2,
                transferredSize.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            tvTransferredSize.text = transferredSize
            val tvRemainSize = view.findViewById<TextView>(R.id.tv_remain_size)
            // Remaining bytes are selectedBytes minus transferredBytes; for example, 10,485,760
            // selected with 5,242,880 sent shows "5.00MB".
            val remainSize = SpannableString(
                String.format(
                    "%.2fMB",
                    (SelectConstants.selectedBytes - SelectConstants.transferredBytes) / (1024 * 1024f)
                )
            )
            remainSize.setSpan(
                RelativeSizeSpan(0.5f),
                remainSize.length - 2,
                remainSize.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            tvRemainSize.text = remainSize
        } else {
            val tvSuccessCount = view.findViewById<TextView>(R.id.tv_transferred_count)
            tvSuccessCount.text = view.context.getString(R.string.transferred_count, SelectConstants.transferredCount)
            val tvTransferredSize = view.findViewById<TextView>(R.id.tv_transferred_size)
            // The receiver shows plain text, with no smaller span on the unit.
            val transferredSize = (SelectConstants.transferredBytes / (1024 * 1024f))
            tvTransferredSize.text = String.format("%.2fMB", transferredSize)
        }

        val btnFinish = view.findViewById<View>(R.id.btn_finish)
        btnFinish.setOnClickListener(FinishClickListener(this))

        // Only the sender layout is searched for btn_retry and given a retry listener.
        if (isSenderMode()) {
            val btnRetry = view.findViewById<View>(R.id.btn_retry)
            btnRetry.setOnClickListener(RetryClickListener(this))
        }

        // The reset must stay after the reads above, or the dialog would show zeros.
        SelectConstants.selectedBytes = 0L
        SelectConstants.selectedCount = 0
        SelectConstants.selectedMusicIds = emptySet()
        SelectConstants.selectedVideoIds = emptySet()
        SelectConstants.selectedPhotoIds = emptySet()
        SelectConstants.selectedAppPackages = emptySet()
        SelectConstants.transferredCount = 0
        SelectConstants.transferredBytes = 0L
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clearing the callback drops its reference once the dialog closes, and any later view
        // created by this instance would use the receiver layout.
        onRetry = null
    }

    private fun isSenderMode(): Boolean {
        return onRetry != null
    }
}
