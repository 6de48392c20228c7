// Stand-in for the resource-update pipeline of the ad SDK's preload part (com.bykv.vk.openvk.preload): a chain of
// interceptor steps whose inputs and outputs the statistics listeners of app/stats and app/download read, keyed by the
// interceptor class; and the context it runs in (the app id the statistics are kept under).
package app.pipeline

interface Chain<T> {
    fun <R> getInput(interceptor: Class<*>): R
    fun <R> getOutput(interceptor: Class<*>): R
}

class ChainContext(@JvmField val appId: Long)
