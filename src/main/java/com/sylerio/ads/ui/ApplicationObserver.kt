package com.sylerio.ads.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.ads.banner.LoadAdsHolder

class ApplicationObserver
constructor(callback: (LoadAdsHolder) -> Unit) : LifecycleObserver {
    private val config = LoadAdsHolder()

    private var pendingForeground = false

    init {
        callback(config)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onForeground() {
        if (pendingForeground) {
            config.loadAction?.invoke()
            pendingForeground = false
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onBackGround() {
        pendingForeground = true
    }
}
