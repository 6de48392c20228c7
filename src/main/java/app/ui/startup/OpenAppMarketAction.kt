/*
 * A function object that opens the app market, passing the channel ChannelUtils returns for app.
 */
package app.ui.startup

import android.app.Activity
import app.ui.common.openAppMarket
import com.sylerio.copy_data.ui.App
import lib.channel.util.ChannelUtils

class OpenAppMarketAction( private val activity: Activity,private val  app: App): () -> Unit {
    override fun invoke() = openAppMarket(activity, ChannelUtils.getChannel(app))
}
