/*
 * Optional hotspot-start listeners: credentials on success, and a possibly empty message on error.
 */
package wifi.hotspot

class HotspotCallback {
    var onSuccess: ((String, String) -> Unit)? = null
    var onError: ((String) -> Unit)? = null
}
