// Stand-ins for the collaborators of ads/banner/loader/BannerAdManager.java, a banner loader that came from an ads SDK:
// the request and its builder, the component builder and its modules, the listener registry, the load future and the
// callback that hands its result to the load listener, the flags and the error model. No ad network is reached: loading
// a banner gives a banner at once, shown in the manager's container.
package ads.banner.loader

import android.content.Context
import android.view.View
import android.view.ViewGroup
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicBoolean
import common.util.CommonUtils

interface AdLoadController<T> {
    fun isLoading(): Boolean
    fun loadAd(adSize: AdSizeSpec?, adUnitId: String?, adInfo: AdLoadInfo?, loadListener: AdLoadListener<in T>): Boolean
}

interface AdLoadListener<T> {
    fun onAdLoaded(ad: T)
}

interface AdErrorListener {
    fun onError(error: AdError)
}

interface AdStateListener
interface AdEventListener
interface ResourceProvider

class AdSizeSpec(val width: Int, val height: Int)
class AdLoadInfo
class BannerAd(val view: View, val request: PreparedRequest)

enum class AdErrorCode { INTERNAL_ERROR, INVALID_AD_UNIT_ID, INVALID_AD_SIZE }

class AdError(val code: AdErrorCode, val message: String?, val cause: AdError?)

class AdRequestConfig(@JvmField val invalidForBanner: Boolean)

class PreparedRequest(val adUnitId: String?, val adSize: AdSizeSpec?)

class AdRequestBuilder {
    @JvmField var requestConfig: AdRequestConfig? = null
    @JvmField var adUnitId: String? = null
    @JvmField var adSize: AdSizeSpec? = null

    fun build() = PreparedRequest(adUnitId, adSize)
}

object BannerSettings {
    @JvmField val rejectUnsupportedSize = AtomicBoolean(true)
}

object Flags {
    const val USE_MINIMAL_BANNER_LISTENERS = "use_minimal_banner_listeners"
}

class AdConfig {
    @JvmField val flagValues = hashMapOf(Flags.USE_MINIMAL_BANNER_LISTENERS to false)

    companion object {
        @JvmField val instance = AdConfig()
    }
}

class SdkFactory(private val resources: ResourceProvider?) {
    fun resourceProvider() = resources
    fun bannerComponentBuilder() = BannerComponentBuilder()
}

class RequestModule(val context: Context, val request: PreparedRequest) {
    class Builder {
        @JvmField var context: Context? = null
        @JvmField var request: PreparedRequest? = null

        fun build() = RequestModule(context!!, request!!)
    }
}

class ListenerEntry<T>(val listener: T, val executor: Executor)

class ListenerModule(val entries: Map<String, Set<ListenerEntry<*>>>) {
    class Builder {
        @JvmField val adListeners = HashSet<ListenerEntry<*>>()
        @JvmField val appEventListeners = HashSet<ListenerEntry<*>>()
        private val entries = HashMap<String, MutableSet<ListenerEntry<*>>>()

        private fun add(kind: String, listener: Any?, executor: Executor) = apply {
            entries.getOrPut(kind) { HashSet() }.add(ListenerEntry(listener, executor))
        }

        fun addLoadListener(listener: Any?, executor: Executor) = add("load", listener, executor)
        fun addErrorListener(listener: Any?, executor: Executor) = add("error", listener, executor)
        fun addEventListener(listener: Any?, executor: Executor) = add("event", listener, executor)
        fun addClickListener(listener: Any?, executor: Executor) = add("click", listener, executor)
        fun addImpressionListener(listener: Any?, executor: Executor) = add("impression", listener, executor)
        fun addVisibilityListener(listener: Any?, executor: Executor) = add("visibility", listener, executor)

        fun build() = ListenerModule(entries + mapOf("ad" to adListeners, "appEvent" to appEventListeners))
    }
}

class AdEventModule(val listener: AdEventListener?)

enum class DisplayBuilders { DISPLAY_BUILDER }

class DisplayModule(val builder: DisplayBuilders, val extra: Any?)
class ResourceModule(val provider: ResourceProvider?)
class ViewModule(val container: ViewGroup)

class BannerComponentBuilder {
    @JvmField var requestModule: RequestModule? = null
    @JvmField var listenerModule: ListenerModule? = null
    @JvmField var eventModule: AdEventModule? = null
    @JvmField var displayModule: DisplayModule? = null
    @JvmField var resourceModule: ResourceModule? = null
    @JvmField var viewModule: ViewModule? = null

    fun build() = BannerComponent(requestModule!!, listenerModule!!, viewModule!!)
}

class BannerComponent(val requestModule: RequestModule, val listenerModule: ListenerModule, val viewModule: ViewModule) {
    fun adLoader() = this

    /** Makes the banner for the request: its view is the manager's container. */
    fun load(): AdFuture<BannerAd> = AbstractAdFuture<BannerAd>().apply {
        complete(BannerAd(viewModule.container, requestModule.request))
    }
}

interface AdFuture<T> : Future<T>

open class AbstractAdFuture<T> : CompletableFuture<T>(), AdFuture<T> {
    /** Runnables to run on their executor once the future is done. */
    @JvmField val listeners = Listeners()

    inner class Listeners {
        fun add(runnable: Runnable, executor: Executor) {
            whenCompleteAsync({ _, _ -> runnable.run() }, executor)
        }
    }
}

interface AdCallback<T> {
    fun onSuccess(result: T)
    fun onFailure(error: Throwable)
}

/** Hands the result of a done future to its callback. */
class CallbackRunner<T>(private val future: Future<T>, private val callback: AdCallback<T>) : Runnable {
    override fun run() {
        val result = try {
            future.get()
        } catch (e: ExecutionException) {
            return callback.onFailure(e.cause ?: e)
        }
        callback.onSuccess(result)
    }
}

/** Gives a loaded banner to the load listener, or a failed load to the manager's error listener. */
class BannerLoadCallback(
    private val manager: BannerAdManager,
    private val loadListener: AdLoadListener<in BannerAd>,
    private val ad: BannerComponent
) : AdCallback<BannerAd> {
    override fun onSuccess(result: BannerAd) = loadListener.onAdLoaded(result)

    override fun onFailure(error: Throwable) {
        manager.errorListener?.onError(CommonUtils.createError(AdErrorCode.INTERNAL_ERROR, error.message, null))
    }
}

/** Tells the manager's error listener that a load was asked for without an ad unit id. */
class AdUnitErrorNotifier(private val manager: BannerAdManager) : Runnable {
    override fun run() {
        manager.errorListener.onError(CommonUtils.createError(AdErrorCode.INVALID_AD_UNIT_ID, null, null))
    }
}
