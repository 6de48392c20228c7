package app.ads.banner

import android.os.Bundle
import com.google.zxing.Result

/**
 * Camera-capture screen: sets its layout when [isAdEnabledAt] allows it, then [loadAds] starts the
 * [ScanHost] on the preview view; a decoded code arrives in [handleResult] on the main thread.
 */
abstract class CaptureActivity : AdsBannerActivity() {
    var scanHost: ScanHost? = null

    abstract val previewLayoutId: Int

    abstract fun getFrameViewId(): Int

    abstract fun getLayoutId(): Int

    abstract fun isAdEnabledAt(index: Int): Boolean

    abstract fun getActionViewId(): Int

    abstract fun handleResult(result: Result?): Boolean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layoutId = getLayoutId()
        // The layout id itself is passed as the index to check.
        if (isAdEnabledAt(layoutId)) {
            setContentView(layoutId)
        }
        // Runs after setContentView, so the preview view can be found in the layout just set.
        loadAds()
    }

    open fun loadAds() {
        scanHost = ScanHost(this, findViewById(previewLayoutId))
    }

    override fun onDestroy() {
        super.onDestroy()
        // scanHost stays null if an overriding loadAds never creates one.
        scanHost?.release()
    }
}
