/*
 * Builds the ad settings and starts the ad SDK. loadParameters parses a JSON string, merges three
 * flavor entries into it, and fills a new AdParameter by reflection. It does this through
 * JsonParser for each field that carries a ParamKey. It then stores the result in params and saves
 * the plain fields to preferences. initAds reads params and returns at once unless adEnable is
 * set. Otherwise it fills AdsInstance, wires an AdsSdkInitializer into a new AdsProvider, and
 * publishes that provider. Because initAds depends on params, loadParameters has to run first for
 * the loaded values to apply.
 */
package app.ads.init

import android.content.Context
import android.text.TextUtils
import androidx.core.content.edit
import app.ads.AdsInstance
import app.meta.CsjMetaReader
import json.parse.JsonParser
import app.annotation.CnQualifier
import app.annotation.DefaultQualifier
import app.annotation.LanguageQualifier
import app.annotation.ParamKey
import ui.dismiss.AdsProvider
import ui.dismiss.AdsSdkInitializer
import app.model.AdParameter
import app.model.RecommendApkItem
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import org.json.JSONObject

object AdsBootstrap {
    /**
     * Replaced as a whole by loadParameters. Before that runs, it holds the defaults of a freshly
     * built AdParameter.
     */
    var params = AdParameter()

    fun initAds(applicationContext: Context) {
        // Returning here leaves AdsInstance untouched, so adsEnabled and adsProvider keep whatever
        // values they had before.
        if (!params.adEnable) {
            return
        }
        AdsInstance.adsEnabled = true
        AdsInstance.appContext = applicationContext

        val sp = applicationContext.getSharedPreferences("adconfig", Context.MODE_PRIVATE)
        // The stored platform is read, but its value is not used
        sp.getInt("platform", 0)

        val provider = AdsProvider()
        if (provider.interstitialAd == null) {
            AdsSdkInitializer(
                provider
            ).apply {
                idManager = CsjMetaReader(applicationContext)
                // With no app id, this leaves only the apply block. The also block still runs, so
                // the provider still gets this initializer, but without SDK init, a loader or any
                // loaded ads.
                if (idManager.getCsjAppId().isEmpty()) {
                    return@apply
                }
                val config = TTAdConfig.Builder()
                    .appId(idManager.getCsjAppId())
                    .titleBarTheme(-1)
                    .allowShowNotify(false)
                    .directDownloadNetworkType(4)
                    .debug(true)
                    .supportMultiProcess(false)
                    .build()
                // The SDK is initialized before getAdManager is called, and loader is assigned
                // before the two load calls below.
                TTAdSdk.init(applicationContext, config)
                loader = TTAdSdk.getAdManager().createAdNative(applicationContext)
                reloadInterstitial()
                // A reward video is loaded only when the reward name is non-empty;
                // TextUtils.isEmpty treats null as empty too.
                if (!TextUtils.isEmpty(idManager.csjRewardName)) {
                    loadRewardVideo()
                }
            }.also { provider.interstitialAd = it }
        }
        // Once adEnable passes, this is reached whether or not the initializer was wired, so
        // AdsInstance gets a provider either way.
        AdsInstance.adsProvider = provider
    }

    // Copies every key of the JSON string stored under [platform] into this object
    fun JSONObject.mergeFlavor(platform: String) {
        if (this.has(platform)) {
            val flavor = this.getString(platform)
            val flavorJson = JSONObject(flavor)
            flavorJson.keys().forEach {
                // put overwrites existing keys, so values from the flavor replace top-level ones.
                // The flavor entry itself stays in the object.
                this.put(it, flavorJson[it])
            }
        }
    }

    suspend fun loadParameters(
        json: String,
        context: Context
    ) {
        val obj = JSONObject(json)
        // The merges run in this order, so a key set in the third flavor wins over the same key in
        // the first two. A flavor absent from the JSON is skipped.
        obj.mergeFlavor("p-v1.1.0")
        obj.mergeFlavor("p-" + "xiaomi")
        obj.mergeFlavor("p-" + "xiaomi-v1.1.0")

        // Needs a public no-argument constructor. Any field whose key is missing from the JSON
        // keeps the value this constructor gives it.
        val instance = AdParameter::class.java.newInstance()
        val classList = listOf(
            RecommendApkItem::class.java
        )
        // Shared state of JsonParser, set only for the loop below and emptied again right after
        // it.
        JsonParser.classList = classList
        AdParameter::class.java.declaredFields.forEach { field ->
            field.annotations.takeIf {
                it.isNotEmpty()
            }?.apply {
                field.isAccessible = true
                // Only fields with a ParamKey are read. The first CnQualifier, LanguageQualifier
                // or DefaultQualifier found, or null if there is none, is passed to parseField.
                val key = find { it is ParamKey }
                val qualifier = find {
                    it is CnQualifier
                            || it is LanguageQualifier
                            || it is DefaultQualifier
                }
                if (key == null) {
                    return@forEach
                }
                key as ParamKey
                if (!obj.has(key.key)) {
                    return@forEach
                }
                val classType = field.type
                val genericType = field.genericType
                field.set(
                    instance, JsonParser.parseField(
                        context,
                        classType,
                        genericType,
                        key,
                        qualifier,
                        obj
                    )
                )
            }
        }
        JsonParser.classList = listOf()
        params = instance

        // Writes through edit's default apply, one entry per ParamKey field under that key.
        context.getSharedPreferences("adsParameter", Context.MODE_PRIVATE).edit {
            AdParameter::class.java.declaredFields.forEach { field ->
                field.annotations.takeIf {
                    it.isNotEmpty()
                }?.apply {
                    field.isAccessible = true
                    val key = find { it is ParamKey }
                    if (key == null) {
                        return@forEach
                    }
                    key as ParamKey
                    when {
                        // Matching is by type, and only primitive boolean, primitive int and
                        // String fields are written. Fields of any other type, including boxed
                        // ones, are skipped.
                        field.type == Boolean::class.javaPrimitiveType -> putBoolean(
                            key.key,
                            field.getBoolean(params)
                        )
                        field.type == Int::class.javaPrimitiveType -> putInt(
                            key.key,
                            field.getInt(params)
                        )
                        field.type == String::class.java -> putString(
                            key.key,
                            field.get(params) as String
                        )
                    }
                }
            }
        }
    }
}
