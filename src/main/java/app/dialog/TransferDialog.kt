/*
 * Shows transfer progress in a modal dialog whose fields are set through a data-binding class. The
 * binding is created in onViewCreated. Until then updateBinding does nothing, while showCanceling
 * needs the binding to exist already. The back key and outside taps do not close the dialog. Key
 * events go to BackKeyBlocker, and the cancel button goes to CancelClickListener.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.ui.binding.ProgressBindingBase
import com.sylerio.copy_data.R

/**
 * Non-cancelable dialog showing the progress of a transfer.
 */
class TransferDialog : DialogFragment() {

    /** When false, the title is set to [R.string.remain_title_receive]. */
    var titleOverridden = false
    var onCancel: (() -> Unit)? = null

    private lateinit var binding: ProgressBindingBase

    fun updateBinding(progress: Int, remainBytes: Long, transferredCount: Int, totalBytes: Long) {
        // Values sent before the view is bound are dropped, not queued, so only calls made after
        // onViewCreated reach the screen.
        if (!::binding.isInitialized) return

        binding.setRemainBytes(remainBytes)
        binding.setTransferredCount(transferredCount)
        binding.setTotalBytes(totalBytes)
        binding.setProgress(progress)
    }

    /** Shows the "canceling" status text. */
    fun showCanceling() {
        // This has no initialization check, so calling it before onViewCreated throws on the
        // lateinit binding.
        binding.infoText.setText(getString(R.string.transfer_canceling))
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.connect_dialog_theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?,
    ): View {
        return inflater.inflate(R.layout.dialog_transfering, group, false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        binding = DataBindingUtil.bind<ProgressBindingBase>(view)!!
        // titleOverridden must be set before the view is created, or the receive title replaces
        // the layout's own title.
        if (!titleOverridden) binding.remainTitleText.setText(R.string.remain_title_receive)

        binding.cancelButton.setOnClickListener(CancelClickListener(this))
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(bundle)
        // Modal: neither outside taps nor cancel requests close it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setOnKeyListener(BackKeyBlocker)
        return dialog
    }

}
