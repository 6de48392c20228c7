/*
 * Holds the hotspot screen's state: a broadcast receiver turns hotspot status broadcasts into
 * SSID, password and QR code LiveData plus status events, and a background loop listens on a fixed
 * port for a peer. The receiver is registered in init and unregistered in onCleared, which also
 * frees the QR bitmap, unregisters the NSD service and closes the peer adapter. The screen sets
 * onConnected, onTransferProgress and onTransferStop, and only onConnected is invoked here.
 */
package app.hotspot.ui

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import app.screen.policy.BaseViewModel
import app.transfer.peer.PeerAdapter
import app.transfer.peer.TransferSession
import app.ui.common.ConsumableEvent
import com.sylerio.copy_data.R
import com.sylerio.copy_data.ui.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.qrcode.QrCodeEncoder
import wifi.hotspot.NsdServiceRegistrar

class HotspotViewModel(application: Application) : BaseViewModel(application) {
    private val statusReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "copyData.ap.status.opened" -> {
                    // Both extras are asserted non-null, so an opened broadcast missing either one
                    // throws inside onReceive.
                    val ssid = intent.getStringExtra("ssid")!!
                    val password = intent.getStringExtra("password")!!
                    this@HotspotViewModel.ssid.value = ssid
                    this@HotspotViewModel.password.value = password
                    // The QR payload joins SSID and password with @, so ssid MyAp and password
                    // 1234 give MyAp@1234, drawn at the qrcode_size dimension in pixels.
                    qrCodeBitmap.value = QrCodeEncoder.createQrCode(
                        "$ssid@$password",
                        getApplication<App>().resources.getDimensionPixelSize(R.dimen.qrcode_size)
                    )
                    NsdServiceRegistrar.register(getApplication())
                    isApOpening.value = false
                }
                "copyData.ap.status.closed" -> {
                    // A close is only reported once opening has finished; closes seen while still
                    // opening are ignored, and a failed open arrives as open_failure instead.
                    if (isApOpening.value == false) {
                        val event = events.value
                        // If the current event already holds 108, no new event is posted, so
                        // repeated closed broadcasts do not replace the existing one.
                        if (event?.content != 108) {
                            events.value = ConsumableEvent(108)
                        }
                    }
                }
                "copyData.ap.status.open_failure" -> {
                    events.value = ConsumableEvent(109)
                }
            }
        }
    }

    val isReceiver = MutableLiveData(true)
    val isApOpening = MutableLiveData(true)

    val ssid = MutableLiveData<String>()
    val ssidLive: LiveData<String> = ssid

    val password = MutableLiveData<String>()
    val passwordLive: LiveData<String> = password

    val qrCodeBitmap = MutableLiveData<Bitmap>()
    val qrCodeLive: LiveData<Bitmap> = qrCodeBitmap

    var onConnected: (() -> Unit)? = null

    var onTransferProgress: ((Int, Long, Long) -> Unit)? = null

    var onTransferStop: (() -> Unit)? = null

    // Listen Connections
    val peerAdapter: PeerAdapter

    init {
        peerAdapter = PeerAdapter(application, TransferSession(), viewModelScope)

        Transformations.map(isReceiver, TransferLabelMapper.INSTANCE).apply {
            val intentFilter = IntentFilter("copyData.ap.status.opened").apply {
                addAction("copyData.ap.status.closed")
                addAction("copyData.ap.status.open_failure")
            }
            // On Android 13 and later the receiver is flagged not exported; older versions instead
            // require senders to hold a permission scoped to this package.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getApplication<Application>().registerReceiver(statusReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                getApplication<Application>().registerReceiver(
                    statusReceiver,
                    intentFilter,
                    "${getApplication<Application>().packageName}.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION",
                    null
                )
            }
        }

        // Keep listening on the transfer port until a peer connects
        viewModelScope.launch(Dispatchers.IO) {
            // Retries until a listen call returns; on failure the peer is closed before the next
            // attempt. onConnected runs on the main thread.
            while (isActive) {
                val result: Result<Boolean> = runCatching {
                    peerAdapter.peer.listen(47058)
                    true
                }
                if (result.isFailure) {
                    peerAdapter.peer.close()
                }
                if (result.getOrNull() == true) {
                    // The loop stops after the first connection, so a later disconnect does not
                    // restart listening.
                    withContext(Dispatchers.Main) { onConnected?.invoke() }
                    break
                }
            }
        }
    }

    override fun onCleared() {
        // The null and isRecycled checks cover a hotspot that never opened and a bitmap that was
        // already freed.
        val bitmap = qrCodeBitmap.value
        if (bitmap != null && !bitmap.isRecycled) {
            qrCodeBitmap.value?.recycle()
        }
        // Cleared so that a listen completing during teardown does not call back into the screen.
        onConnected = null
        getApplication<App>().unregisterReceiver(statusReceiver)
        NsdServiceRegistrar.unregister(getApplication())
        peerAdapter.close()
    }
}
