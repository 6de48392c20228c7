package wifi.hotspot

/**
 * Ignores the SSID and password and only signals that the hotspot started.
 */
internal class CredentialsReadyHandler(
    private val onComplete: () -> Unit
) : (String, String) -> Unit {

    override fun invoke(p1: String, p2: String) {
        onComplete()
    }
}
