/*
 * Short status dialog showing an icon and a message. Unless persistent is set, a ToastDismissTimer
 * started in onStart runs onFinished and closes the dialog after durationMs. Callers set the
 * public fields before the dialog is shown, since onViewCreated and onStart read them.
 * createFailure presets the error icon and a failure message.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import com.sylerio.copy_data.R

class ToastDialog : DialogFragment() {

    companion object {

        private const val defaultDuration = 500L

        private val defaultMessageRes = R.string.new_phone

        private val defaultIconRes = R.drawable.ic_success

        fun createFailure(
            messageRes: Int = R.string.toast_connect_failed,
            durationMs: Int = 500,
            onFinished: (() -> Unit)? = null,
        ): ToastDialog {
            return ToastDialog()
                .apply {
                    this.durationMs = durationMs.toLong()
                    this.onFinished = onFinished
                    this.messageRes = messageRes
                    this.iconRes = R.drawable.ic_error
                }
        }

    }

    /**
     * When true, no timer runs and the icon is not set, so the progress bar stays visible until
     * the host dismisses the dialog.
     */
    var persistent = false

    var onFinished: (() -> Unit)? =
        null
    /**
     * Milliseconds before auto-dismissal; createFailure takes an Int and widens it. These fields
     * are not saved, so a recreated dialog falls back to the defaults.
     */
    @JvmField
    var durationMs = defaultDuration
    @JvmField
    var messageRes = defaultMessageRes
    @JvmField
    var iconRes = defaultIconRes

    override fun onCreate(
        savedInstanceState: Bundle?,
    ) {
        super
            .onCreate(
                savedInstanceState,
            )
        setStyle(
            STYLE_NORMAL,
            R.style.connect_dialog_theme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = inflater

        .inflate(
            R.layout.dialog_toast,
            container,
            false,
        )

    private var dismissTimer: ToastDismissTimer? = null

    override fun onStart() {
        super.onStart()
        if (!persistent) {
            // Interval equals the duration, so only onFinish matters. Each onStart begins a new
            // timer and onStop cancels it, so returning to the foreground restarts it.
            dismissTimer = ToastDismissTimer(
                this,
                durationMs,
                durationMs,
            ).apply { start() }
        }
    }

    override fun onStop() {
        super.onStop()
        dismissTimer?.cancel()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) = with(view) {
        // The if only sets up the status area. Its value is Unit either way and serves just as the
        // receiver for the block below, so the message is set in both modes.
        with(
            if (!persistent) {
                findViewById<AppCompatImageView>(
                    R.id.iv_status
                )
                    .setImageResource(
                        iconRes,
                    )
                findViewById<View>(
                    R.id.progressbar
                )
                    .setVisibility(
                        View.GONE
                    )
            } else {
                Unit
            }
        ) {
            findViewById<AppCompatTextView>(
                R.id.tv_info
            )
                .setText(
                    messageRes,
                )
        }
    }

    override fun onCreateDialog(
        savedInstanceState: Bundle?,
    ) = super.onCreateDialog(
        savedInstanceState,
    ).apply {
        // Only the timer, the host or a back press close the dialog; outside taps do not.
        setCanceledOnTouchOutside(
            false,
        )
    }

}
