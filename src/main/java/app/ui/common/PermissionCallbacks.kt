/*
 * Holds the optional handlers that PermissionRequester calls after one permission request.
 */
package app.ui.common

class PermissionCallbacks {
    var granted: ((String) -> Unit)? = null
    var denied: ((String) -> Unit)? = null
    internal var neverAsk: (() -> Unit)? = null
    var allGranted: (() -> Unit)? = null

    fun setNeverAsk(neverAsk: () -> Unit) {
        this.neverAsk = neverAsk
    }
}
