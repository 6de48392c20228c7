/*
 * Password prompt. When the dialog starts, the field is focused and the soft keyboard is forced
 * open. On every edit the cursor is pinned to the end of the text, and confirm hands the typed
 * text to onPasswordChanged before closing. The handler is cleared on any dismissal. Taps outside
 * do not cancel the dialog, so only cancel, confirm or back close it.
 */
package app.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.ui.binding.RenameDialogBaseBinding
import com.sylerio.copy_data.R

class ConnectDialog : DialogFragment() {

    companion object {
        private const val defaultStyle = DialogFragment.STYLE_NORMAL
    }

    private var password = ""

    /**
     * The host sets this before showing; it is not kept across recreation and is nulled in
     * onDismiss.
     */
    var onPasswordChanged: ((String) -> Unit)? =
        null
    private lateinit var binding: RenameDialogBaseBinding

    override fun onCreate(
        savedInstanceState: Bundle?,
    ) {
        super.onCreate(savedInstanceState)
        setStyle(
            defaultStyle,
            R.style.connect_dialog_theme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view =
            inflater.inflate(
                R.layout.dialog_connect,
                container,
                false,
            )
        // This binds the view inflated above, and the !! throws if the layout has no data binding.
        // binding must be set here because onViewCreated reads it right after.
        binding =
            DataBindingUtil.bind<RenameDialogBaseBinding>(
                view
            )!!
        binding.apply {
            setTextValue(password)
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        // Clearing these flags lets the window take focus and show the keyboard. ADJUST_PAN shifts
        // the window rather than resizing it, so the field stays in view.
        with(dialog?.window) {
            this?.clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
            )
            this?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                        or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            )
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        binding.editPassword.requestFocus()
        binding.btnCancel.setOnClickListener {
            dialog?.cancel()
        }

        binding.editPassword.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) = Unit

                override fun afterTextChanged(
                    text: Editable?
                ) {
                    text?.let {
                        // Moving the cursor does not change the text, so this does not trigger the
                        // watcher again. Example: after a fourth character is typed the cursor
                        // goes to 4, and after the field is cleared it goes to 0.
                        if (text.isEmpty()) {
                            binding.editPassword.setSelection(
                                0
                            )
                        } else {
                            binding.editPassword.setSelection(
                                text.length
                            )
                        }
                    }
                }

            }
        )

        binding.btnConfirm.setOnClickListener {
            // The field text is read at tap time, then dismiss runs, which also clears
            // onPasswordChanged.
            onPasswordChanged?.invoke(
                binding.let { it ->
                    it
                        .editPassword
                        .text
                        .toString()
                }
            )
            dismiss()
        }
    }

    override fun onDismiss(
        dialog: DialogInterface,
    ) {
        super.onDismiss(dialog)
        onPasswordChanged = null
    }

    override fun onCreateDialog(
        savedInstanceState: Bundle?,
    ) = super.onCreateDialog(savedInstanceState).apply {
        setCanceledOnTouchOutside(false)
    }

}
