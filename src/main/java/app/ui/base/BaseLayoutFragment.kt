/*
 * Inflates the subclass's layoutId without attaching it to the container, so the fragment manager
 * attaches the view itself.
 */
package app.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ads.banner.AdsFragment

/**
 * Fragment whose view is inflated from [layoutId].
 */
abstract class BaseLayoutFragment : AdsFragment() {
    /**
     * Read on every onCreateView call.
     */
    abstract val layoutId: Int

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(layoutId, container, false)
}
