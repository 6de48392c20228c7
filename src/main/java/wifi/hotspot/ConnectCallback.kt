/*
 * Holds optional listeners a connector calls when a network join ends.
 */
package wifi.hotspot

class ConnectCallback {
    var onResult: ((Boolean) -> Unit)? = null
    var onFailure: (() -> Unit)? = null
}
