/*
 * Hands a fresh LoadAdsHolder to the constructor's callback, then reruns the holder's load action
 * each time the app returns to the foreground after having been stopped.
 */
package com.sylerio.ads.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.ads.banner.LoadAdsHolder

class ApplicationObserver
constructor(callback: (LoadAdsHolder) -> Unit) : LifecycleObserver {
    private val holder = LoadAdsHolder()

    // Starts false, so the first ON_START after construction runs nothing; only an ON_STOP arms
    // it.
    private var pendingForeground = false

    init {
        callback(holder)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onForeground() {
        if (pendingForeground) {
            holder.loadAction?.invoke()
            pendingForeground = false
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onBackGround() {
        pendingForeground = true
    }
}
