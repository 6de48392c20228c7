/*
 * Show listener shared by every BaseSheetDialog. When the dialog appears, it finds the sheet's
 * container, collapses it and attaches a SheetStateCallback that keeps it collapsed.
 */
package app.dialog

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.sylerio.copy_data.R

object SheetCollapser : DialogInterface.OnShowListener {

    override fun onShow(
        di: DialogInterface?,
    ) {
        // The cast and the !! throw if the dialog is not a BottomSheetDialog or has no
        // design_bottom_sheet view.
        with(
            BottomSheetBehavior.from(
                (di as BottomSheetDialog).findViewById<FrameLayout>(
                    R.id.design_bottom_sheet
                )!!
            )
        ) {
            state = BottomSheetBehavior.STATE_COLLAPSED
            // addBottomSheetCallback only adds the callback when it is not registered yet
            addBottomSheetCallback(SheetStateCallback(this))
        }
    }

}
