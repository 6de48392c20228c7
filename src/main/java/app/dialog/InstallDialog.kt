/*
 * Fills the install dialog's title and info lines with the app name, then renders a QR code for
 * the download URL into the image view. The QR work runs in a coroutine tied to the view
 * lifecycle, so it is cancelled if the view is destroyed first.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.ads.init.AdsBootstrap
import com.sylerio.copy_data.R
import kotlinx.coroutines.launch
import util.qrcode.QrCodeEncoder

/**
 * Shows install text with the app name and a QR code for AdsBootstrap.params.downloadUrl.
 */
class InstallDialog : DialogFragment() {

    override fun onCreate(
        savedInstanceState: Bundle?,
    ) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            R.style.connect_dialog_theme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(
        R.layout.dialog_app_install,
        container,
        false,
    )

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        with(view) {
            // Inside this block getString resolves against the context, and findViewById against
            // the view from the outer with.
            with(requireContext()) {
                with(findViewById<AppCompatTextView>(R.id.tv_title)) {
                    this.text =
                        getString(
                            R.string.install_title,
                            getString(R.string.app_name)
                        )
                }
                with(findViewById<AppCompatTextView>(R.id.tv_info)) {
                    this.text =
                        getString(
                            R.string.install_info_android,
                            getString(R.string.app_name)
                        )
                }

                // lifecycleScope launches on the main dispatcher, so the bitmap is set on the
                // image view from the main thread.
                viewLifecycleOwner.lifecycleScope.launch {
                    // 104dp converted to pixels
                    val size = (104 * requireContext().resources.displayMetrics.density + 0.5f).toInt()
                    // Example: at density 2.75 the size is 104 × 2.75 + 0.5 = 286.5, truncated to
                    // 286 pixels; at density 1.5 it is 156.5, giving 156.
                    val bitmap = QrCodeEncoder.createQrCode(
                        AdsBootstrap.params.downloadUrl,
                        size
                    )
                    findViewById<ImageView>(R.id.iv_qrcode)
                        .setImageBitmap(
                            bitmap,
                        )
                }
            }
        }
    }

}
