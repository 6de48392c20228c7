/*
 * Shows the photo selection grid and keeps the selection totals in the activity-scoped
 * SelectFileViewModel in step with taps. The view model's photoItems list holds header rows and
 * photo rows in one run. groupIndexMap maps each header's adapter position to its index in
 * photoGroups. The grid uses that map to stretch headers across all columns, and the click
 * callback uses it to find the group a tapped row belongs to. When icons must change, the visible
 * rows are rebound with a payload so that only their icons refresh.
 */
package app.music.select

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.ui.base.BaseLayoutFragment
import com.sylerio.copy_data.R

class PhotoFragment : BaseLayoutFragment() {

    /**
     * Both the store and the factory come from the hosting activity, so fragments in that activity
     * get the same SelectFileViewModel instance.
     */
    val viewModel: SelectFileViewModel by createViewModelLazy(
        SelectFileViewModel::class,
        ViewModelStoreProvider(this),
        ViewModelFactoryProvider(this)
    )

    override val bannerKey = "photo"

    override val layoutId = R.layout.fragment_select_file

    override val isAdsEnabled = true

    /**
     * Cloning the layout after addView and applying the set back keeps the existing constraints of
     * the other children. Only the banner's position and the recycler's top edge change.
     */
    override fun insertBanner(banner: View) {
        requireView().findViewById<ConstraintLayout>(R.id.content).apply content@{
            addView(banner)
            ConstraintSet().apply {
                clone(this@content)
                connect(banner.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                connect(banner.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(requireView().findViewById<RecyclerView>(R.id.recycler).id, ConstraintSet.TOP, banner.id, ConstraintSet.BOTTOM)
                applyTo(this@content)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The listener is registered again on each resume and is tied to the view lifecycle. A
        // "select_all" result rebinds only the rows on screen, with payload 1. Rows off screen
        // pick up their state on their next normal bind.
        parentFragmentManager.setFragmentResultListener("select_all", viewLifecycleOwner) { _, _ ->
            view?.let { view ->
                view.findViewById<RecyclerView>(R.id.recycler)?.let { recycler ->
                    with(recycler.layoutManager as LinearLayoutManager) {
                        val start = findFirstVisibleItemPosition()
                        // If the first visible position is 8 and the last is 19, the count is 12.
                        val count = findLastVisibleItemPosition() - start + 1
                        recycler.adapter?.notifyItemRangeChanged(start, count, 1)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.recycler).apply {
            layoutManager = GridLayoutManager(context, 4).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int) = when {
                        // Header positions, which are the keys of groupIndexMap, take all 4 spans;
                        // each photo takes 1, so photos sit four to a row under their header.
                        viewModel.groupIndexMap.keys.contains(position) -> 4
                        else -> 1
                    }
                }
            }
            // Sets 20 dp of side padding; at density 2.0 that is 40 px.
            setPadding(view.toPx(20).toInt(), 0, view.toPx(20).toInt(), 0)
            adapter = PhotoAdapter { item, position ->
                var notify = false
                if (item.isTitle) {
                    // On a header tap, the group takes the header's selected value. The changes in
                    // its count and size go to addSelection as deltas: a group of 5 with 2
                    // selected that becomes fully selected adds 3. Every photo in the group is
                    // then set to the same value.
                    viewModel.groupIndexMap[position]?.also { index ->
                        val oldCount = viewModel.photoGroups[index].selectedCount
                        val oldSize = viewModel.photoGroups[index].totalSize
                        viewModel.photoGroups[index].updateSelected(item.selected)
                        notify = true
                        viewModel.addSelection(
                            0,
                            viewModel.photoGroups[index].selectedCount - oldCount,
                            viewModel.photoGroups[index].totalSize - oldSize
                        )
                        viewModel.photoGroups[index].photos.forEach {
                            it.selected = item.selected
                        }
                    }
                } else {
                    viewModel.groupIndexMap.forEach { (startIndex, groupIndex) ->
                        val count = viewModel.photoGroups[groupIndex].photos.size
                        // A photo at position p belongs to the group whose header start meets
                        // start+1 <= p <= start+count. With a header at 10 and 6 photos, positions
                        // 11 to 16 match.
                        if (position <= startIndex + count && startIndex + 1 <= position) {
                            val oldSelect = viewModel.photoGroups[groupIndex].selected
                            // The value is +1 on select and -1 on deselect. It is applied to the
                            // group's count and size and to the view model totals.
                            val sel = if (item.selected) 1 else -1
                            viewModel.photoGroups[groupIndex].run {
                                updateSelectedCount(selectedCount + sel)
                                totalSize += item.size * sel
                            }
                            viewModel.addSelection(0, sel, item.size * sel)
                            // Icons are refreshed only when this tap flipped the group's
                            // all-selected state. In that case the header row in photoItems is
                            // updated to match.
                            notify = viewModel.photoGroups[groupIndex].selected != oldSelect
                            if (notify) {
                                viewModel.photoItems.value!![startIndex].selected = viewModel.photoGroups[groupIndex].selected
                            }
                        }
                    }
                }
                if (notify) {
                    // This cast holds because the GridLayoutManager set above extends
                    // LinearLayoutManager.
                    val start = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    val count = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition() - start + 1
                    adapter?.notifyItemRangeChanged(start, count, 1)
                }
            }
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            // Observation starts once the lifecycle reaches CREATED, and it passes this fragment
            // to ImageListObserver.
            lifecycleScope.launchWhenCreated {
                viewModel.photoItems.observe(viewLifecycleOwner, ImageListObserver(this@PhotoFragment))
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

    }

    /**
     * Both providers go through requireActivity, so they work only while the fragment is attached.
     */
    class ViewModelStoreProvider(val fragment: Fragment): (() -> ViewModelStore) {
        override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
    }

    class ViewModelFactoryProvider(val fragment: Fragment): (() -> ViewModelProvider.Factory) {
        override fun invoke(): ViewModelProvider.Factory =
            fragment.requireActivity().defaultViewModelProviderFactory
    }

}

/**
 * Converts dp to pixels as a Float, using the screen density.
 */
private fun View.toPx(dp: Int) = dp * resources.displayMetrics.density
