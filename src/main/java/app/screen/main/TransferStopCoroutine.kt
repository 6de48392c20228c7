/*
 * Ends a transfer on MainActivity. It dismisses the progress dialog and shows the result sheet.
 * When a peer adapter is held, it also closes it and stops the hotspot and NSD registration. It
 * always finishes by requesting an interstitial ad.
 */
package app.screen.main

import android.app.Application
import app.ads.AdsInstance
import app.ads.init.AdsBootstrap
import app.dialog.sheet.TransferResultDialog
import app.dialog.sheet.PeerAdapterHolder
import wifi.hotspot.ConnectionManager
import wifi.hotspot.NsdServiceRegistrar
import com.sylerio.copy_data.ui.activity.main.MainActivity

internal class TransferStopCoroutine(private val mainActivity: MainActivity) {
    operator fun invoke() {
        mainActivity.transferDialog?.dismiss()
        // Clearing the reference lets later checks of transferDialog see that no dialog is open.
        mainActivity.transferDialog = null
        TransferResultDialog().show(mainActivity.supportFragmentManager, null)
        val viewModel = mainActivity.viewModel
        // The holder is cleared after close, so a repeated stop skips the teardown.
        PeerAdapterHolder.peerAdapter?.let { peerAdapter ->
            peerAdapter.close()
            PeerAdapterHolder.peerAdapter = null
            val connectionManager = ConnectionManager.getInstance(viewModel.getApplication<Application>())
            connectionManager.hotspot.stopHotspot(connectionManager.context)
            NsdServiceRegistrar.unregister(connectionManager.context)
        }
        // This runs whether or not a peer adapter existed, using the "transferred" placement and
        // the interval from AdsBootstrap params.
        AdsInstance.loadInterstitialAd(mainActivity, "transferred", AdsBootstrap.params.transferFinishInterval)
    }
}
