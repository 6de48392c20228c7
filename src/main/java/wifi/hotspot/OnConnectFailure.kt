/*
 * Forwards a connector failure to the caller once, then clears the shared reference so neither
 * listener fires again.
 */
package wifi.hotspot

import kotlin.jvm.internal.Ref

internal class OnConnectFailure(private val callbackRef: Ref.ObjectRef<ConnectCallback?>) : () -> Unit {

    override fun invoke() {
        callbackRef.element?.onFailure?.invoke()
        callbackRef.element = null
    }
}
