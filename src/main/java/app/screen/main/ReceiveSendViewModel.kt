/*
 * Holds nullable transfer progress and stop callbacks; @JvmField exposes them as plain fields
 * without accessors.
 */
package app.screen.main

import android.app.Application
import app.screen.policy.BaseViewModel

class ReceiveSendViewModel(application: Application) : BaseViewModel(application) {
    @JvmField
    var transferProgressCallback: ((Int, Long, Long) -> Unit)? = null
    @JvmField
    var transferStopCallback: (() -> Unit)? = null
}
