/*
 * Countdown that ends a ToastDialog: on finish it runs the owner's onFinished and then dismisses
 * it. Any exception from either step is discarded, and a failing callback also skips dismiss.
 */
package app.dialog

import android.os.CountDownTimer

class ToastDismissTimer(
    private val owner: ToastDialog,
    millisInFuture: Long,
    countDownInterval: Long,
) : CountDownTimer(
    millisInFuture,
    countDownInterval,
) {

    override fun onTick(
        millisUntilFinished: Long,
    ) = Unit

    override fun onFinish() {
        with(owner) {
            runCatching {
                onFinished?.invoke()
                dismiss()
            }
        }
    }

}
