// Stand-in for the ad SDK preload pipeline's listener base: a chain calls it when a step starts, succeeds or fails,
// and when the whole chain succeeds or fails. Every hook does nothing unless a listener overrides it.
package app.pipeline.listener

import app.pipeline.Chain
import app.pipeline.ChainContext

abstract class ChainListener {
    open fun <T> onStart(task: Chain<T>, status: ChainContext) {}
    open fun <T> onSuccess(task: Chain<T>, status: ChainContext) {}
    open fun <T> onError(task: Chain<T>, status: ChainContext, e: Throwable) {}
    open fun <T> onChainSuccess(task: Chain<T>, status: ChainContext) {}
    open fun <T> onChainError(task: Chain<T>, status: ChainContext, e: Throwable) {}
}
