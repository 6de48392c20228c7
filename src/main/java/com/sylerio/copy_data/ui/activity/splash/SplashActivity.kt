/*
 * Shows the splash layout, with all behaviour left to BaseActivity and the layout's contents.
 */
package com.sylerio.copy_data.ui.activity.splash

import android.os.Bundle
import app.screen.policy.BaseActivity
import com.sylerio.copy_data.R

class SplashActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
    }
}
