/*
 * Adapts a no-argument completion to the hotspot success listener and drops the credentials.
 */
package wifi.hotspot

internal class CredentialsReadyHandler(
    private val onComplete: () -> Unit
) : (String, String) -> Unit {

    override fun invoke(ssid: String, password: String) {
        onComplete()
    }
}
