/*
 * Lists devices in a RecyclerView. Each tap goes through SelectForwarder, which calls onSelect and
 * then dismisses the dialog, so every selection is followed by onDismiss, as the close button's
 * dismissal is.
 */
package app.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.sylerio.copy_data.R
import copy.ui.adapter.WifiAdapter

/**
 * Dialog listing found devices. Tapping an item passes it to
 * [SelectCallbacks.onSelect] and closes the dialog.
 */
class WifiListDialog : BaseSheetDialog() {

    /**
     * Read when each tap or dismissal happens, so it can be set after the dialog is shown. When it
     * is null, events are dropped.
     */
    var callbacks: SelectCallbacks? = null

    override val layoutId: Int get() = R.layout.dialog_wifis

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.select_phone_theme)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        view.findViewById<RecyclerView>(R.id.recycler).apply {
            isNestedScrollingEnabled = false
            adapter = WifiAdapter(SelectForwarder(this@WifiListDialog))
        }
        view.findViewById<View>(R.id.iv_close).setOnClickListener(CloseClickListener(this))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        callbacks?.onDismiss?.invoke()
    }
}
