/*
 * Shows a page in a WebView with the title and URL taken from the launching intent, and hides the
 * progress bar once the page finishes loading; the back view closes the screen through
 * PrivacyCloseListener.
 */
package com.sylerio.copy_data.ui.activity

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import com.sylerio.copy_data.R
import app.screen.policy.PrivacyCloseListener

class PrivacyPolicyActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy)

        findViewById<View>(R.id.iv_back).setOnClickListener(PrivacyCloseListener(this))
        findViewById<AppCompatTextView>(R.id.tv_title).text = intent.getStringExtra("title")
        with(findViewById<WebView>(R.id.webview)){
            val url = intent.getStringExtra("url")
            // The url extra is required: the non-null assertion throws if the intent lacks it.
            loadUrl(url!!)
            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {
                // Runs for every finished page, so the bar stays hidden after any later
                // navigation.
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    this@PrivacyPolicyActivity.findViewById<ProgressBar>(R.id.progressbar).visibility = View.GONE
                }
            }
        }
    }

}
