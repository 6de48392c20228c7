/*
 * Base for bottom-sheet dialog fragments: each subclass names its content layout through layoutId,
 * and every dialog created here gets SheetCollapser as its show listener, so the sheet opens
 * collapsed and stays that way.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseSheetDialog(
) : BottomSheetDialogFragment() {

    abstract val layoutId: Int

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The view is not attached here; the fragment adds it to the sheet itself.
        return inflater
            .inflate(
                layoutId,
                container,
                false,
            )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(
            savedInstanceState,
        ).apply {
            setOnShowListener(SheetCollapser)
        }
    }

}
