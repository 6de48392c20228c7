/*
 * Extends AdsBannerActivity with a white status bar; the light-status-bar flag is ORed into the
 * existing UI flags so dark icons stay readable without clearing the other flags.
 */
package app.screen.policy

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import app.ads.banner.AdsBannerActivity

@SuppressLint("Registered")
abstract class BaseActivity : AdsBannerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = Color.WHITE
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}
