/*
 * Opens this app's details page in an app store, preferring the store that matches the
 * distribution channel. If that store is not installed, the market link goes to any app that can
 * handle it.
 */
package app.ui.common

import android.content.Context
import android.content.Intent
import android.net.Uri

fun openAppMarket(context: Context, channel: String ) {
    val targetPackage = when (channel) {
        "huawei"      -> "com.huawei.appmarket"
        "xiaomi"      -> "com.xiaomi.market"
        "yingyongbao" -> "com.tencent.android.qqdownloader"
        "360"         -> "com.qihoo.appstore"
        "oppo"        -> "com.oppo.market"
        "vivo"        -> "com.bbk.appstore"
        "baidu"       -> "com.baidu.appsearch"
        else          -> "com.android.vending"  // 默认 Google Play
    }

    val uri = Uri.parse("market://details?id=${context.packageName}")
    val intent = Intent(Intent.ACTION_VIEW, uri).apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    runCatching {
        // getPackageInfo throws when the store is absent, so runCatching skips setPackage and the
        // intent stays untargeted.
        context.packageManager.getPackageInfo(targetPackage, 0)
        intent.setPackage(targetPackage)
    }

    context.startActivity(intent)
}
