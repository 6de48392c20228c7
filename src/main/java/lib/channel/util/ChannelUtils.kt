package lib.channel.util

import android.content.Context
import android.content.pm.PackageManager

object ChannelUtils {
    /**
     * The store channel this build is published on, from the manifest meta-data UMENG_CHANNEL.
     */
    fun getChannel(context: Context): String =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("UMENG_CHANNEL") ?: ""
}
