/*
 * Lists music items from the activity-scoped SelectFileViewModel in a RecyclerView with change
 * animations turned off. Each row toggle reports a count delta and a size delta to the view model.
 * A "select_all" fragment result redraws the icons of the visible rows through a payload. An
 * inserted banner is pinned above the list.
 */
package app.music.select

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.ui.base.BaseLayoutFragment
import com.sylerio.copy_data.R

class MusicFragment : BaseLayoutFragment() {

    companion object {
        private const val DEFAULT_ID = 0
    }


    val viewModel: SelectFileViewModel by activityViewModels()

    // Adds the toggled item to the selection count and size, or removes it
    private val onClickAdapter: (MusicModel) -> Unit = { item ->
        val add = if (item.selected) 1 else -1
        viewModel.addSelection(3, add, add * item.size)
    }

    override val isAdsEnabled = true
    override val bannerKey = "music"
    override val layoutId = R.layout.fragment_select_file


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rvSelectFile = view.findViewById<RecyclerView>(R.id.recycler)
        rvSelectFile.layoutManager = LinearLayoutManager(context)
        // The callback reads the item's selected flag as it is when called. True with a size of
        // 4000 sends +1 and +4000; false sends -1 and -4000.
        rvSelectFile.adapter = MusicAdapter(onClickAdapter)
        (rvSelectFile.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        lifecycleScope.launchWhenCreated {
            viewModel.musics.observe(viewLifecycleOwner, MusicListObserver(this@MusicFragment))

        }
    }

    override fun onResume() {
        super.onResume()
        // Registering again on each resume replaces the earlier listener for this key.
        parentFragmentManager.setFragmentResultListener("select_all", viewLifecycleOwner)
        { requestKey, result ->
            view?.findViewById<RecyclerView>(R.id.recycler)?.let { recycler ->
                val layoutManager = recycler.layoutManager as LinearLayoutManager
                val firstVisible = layoutManager.findFirstVisibleItemPosition()
                val lastVisible = layoutManager.findLastVisibleItemPosition()
                // For example, visible rows 3 to 7 give a count of 5. Payload 1 sends those rows
                // down the icon-only bind branch, and rows off screen get a full bind when they
                // next appear.
                val visibleCount = lastVisible - firstVisible + 1
                recycler.adapter?.notifyItemRangeChanged(firstVisible, visibleCount, 1)
            }
        }
    }


    /**
     * The set is cloned after addView so that it includes the banner, which needs a view id for
     * the connections to apply.
     */
    override fun insertBanner(banner: View){
        requireView().findViewById<ConstraintLayout>(R.id.content).addView(banner)
        ConstraintSet().also {
            it.clone(requireView().findViewById<ConstraintLayout>(R.id.content))
            it.connect(
                banner.id,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP
            )
            it.connect(
                banner.id,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START
            )
        }.let {
            // Moves the top of the list below the banner so the two don't overlap.
            it.connect(
                requireView().findViewById<RecyclerView>(R.id.recycler).id,
                ConstraintSet.TOP,
                banner.id,
                ConstraintSet.BOTTOM
            )
            it.applyTo(requireView().findViewById<ConstraintLayout>(R.id.content))

        }
    }
}
