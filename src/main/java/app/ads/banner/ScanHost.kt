package app.ads.banner

import android.os.Handler
import android.os.Looper
import androidx.camera.view.PreviewView
import barcode.decode.MultiFormatBarcodeReader
import device.feedback.BeepManager

/**
 * Scan engine of a [CaptureActivity]: decodes the preview's frames while [isBusy] is set; a found
 * code beeps and goes to [CaptureActivity.handleResult] on the main thread.
 */
class ScanHost(private val activity: CaptureActivity, previewView: PreviewView) : PreviewView.Analyzer {
    /**
     * Read in analyze and again in the posted block, so a change made on another thread is seen by
     * both checks.
     */
    @Volatile
    var isBusy = true
    private val reader = MultiFormatBarcodeReader()
    private val beepManager = BeepManager(activity)
    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        previewView.setAnalyzer(this)
    }

    override fun analyze(data: ByteArray, width: Int, height: Int) {
        if (!isBusy) return
        // A frame without a code returns here and nothing is posted.
        val result = reader.decode(data, width, height) ?: return
        // handleResult touches the UI, so it runs on the main looper.
        mainHandler.post {
            // Frames decoded before the first result was handled are dropped here.
            if (isBusy) {
                beepManager.playBeepSoundAndVibrate()
                activity.handleResult(result)
            }
        }
    }

    fun release() {
        beepManager.close()
    }
}
