/*
 * Ends a finished transfer on the hotspot screen: swaps the progress dialog for a result dialog
 * whose retry finishes the activity, closes the peer connection and requests an interstitial ad.
 */
package app.hotspot.ui

import app.ads.AdsInstance
import app.ads.init.AdsBootstrap
import app.dialog.sheet.TransferResultDialog
import com.sylerio.copy_data.ui.activity.hotspot.HotspotActivity

fun HotspotActivity.hotspotTransferStop() {
    // Close the running transfer dialog before the result dialog is shown
    transferDialog?.dismiss()
    transferDialog = null
    TransferResultDialog().apply {
        onRetry = {
            finish()
        }
    }.show(supportFragmentManager, null)
    viewModel.peerAdapter.close()
    AdsInstance.loadInterstitialAd(this, "transferred", AdsBootstrap.params.transferFinishInterval)
}
