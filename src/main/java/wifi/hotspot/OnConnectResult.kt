/*
 * Passes a connect result to the caller and clears the shared reference, so later result or
 * failure calls are dropped.
 */
package wifi.hotspot

import kotlin.jvm.internal.Ref

internal class OnConnectResult(private val callbackRef: Ref.ObjectRef<ConnectCallback?>) : (Boolean) -> Unit {

    override fun invoke(result: Boolean) {
        callbackRef.element?.onResult?.invoke(result)
        callbackRef.element = null
    }
}
