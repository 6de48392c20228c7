/*
 * Contract an ad controller calls back into for dismissal, close, error and callback clearing.
 */
package ui.dismiss

interface AdCallback {

    fun onAdDismissed()

    fun clearCallback()

    fun onError(msg: String)

    fun onAdClosed()

}
