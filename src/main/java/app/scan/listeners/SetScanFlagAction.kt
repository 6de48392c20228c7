package app.scan.listeners

import com.sylerio.copy_data.ui.activity.scan.ScanActvity

/**
 * Ignores its argument and always sets the flag to true.
 */
class SetScanFlagAction(private val activity: ScanActvity) : (Boolean) -> Unit {
    override fun invoke(forward: Boolean) {
        (activity.r_2 as i.f.a.k_2).i_3 = true
    }
}
