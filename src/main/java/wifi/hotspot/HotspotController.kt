/*
 * Base for hotspot starters; subclasses record the active SSID and password in these fields.
 */
package wifi.hotspot

import android.content.Context

abstract class HotspotController {

     var ssid: String = ""
     var password: String = ""

    abstract fun stopHotspot(context: Context)

    abstract fun startHotspot(context: Context, callback: HotspotCallback)
}
