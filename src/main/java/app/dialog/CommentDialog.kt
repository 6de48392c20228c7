/*
 * Frameless, transparent dialog with three buttons. Done and feedback each run their action from
 * the host-set callbacks and then close the dialog, while cancel only closes it. The callbacks are
 * dropped on dismissal, so a host must set them again before showing the same instance.
 */
package app.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.sylerio.copy_data.R

class CommentDialog : DialogFragment() {

    companion object {
        private const val defaultStyle = DialogFragment.STYLE_NO_FRAME
    }

    var callbacks: CommentCallbacks? = null

    override fun onCreate(
        savedInstanceState: Bundle?,
    ) {
        super.onCreate(savedInstanceState)
        setStyle(
            defaultStyle,
            R.style.TransparentDialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = inflater
        .inflate(
            R.layout.dialog_comment,
            container,
            false,
        )

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        with(view) {
            findViewById<View>(R.id.btn_done)
                .setOnClickListener {
                    // The action runs first and then the dialog closes; a missing holder or action
                    // is skipped silently.
                    callbacks?.onDone?.invoke()
                    dismiss()
                }
            findViewById<View>(R.id.btn_feedback)
                .setOnClickListener {
                    callbacks?.onFeedback?.invoke()
                    dismiss()
                }
            findViewById<View>(R.id.btn_cancel)
                .setOnClickListener {
                    dismiss()
                }
        }
    }

    override fun onDismiss(
        dialog: DialogInterface,
    ) {
        super.onDismiss(dialog)
        // Cancel and back press also reach this, so every way of closing clears the host's
        // callbacks, and a later tap on this instance runs nothing.
        callbacks = null
    }

}
