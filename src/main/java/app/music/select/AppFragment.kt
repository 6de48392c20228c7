/*
 * Shows the installed apps from the activity-wide SelectFileViewModel and reports each toggle to
 * it as a change in count and size for category 2. A "select_all" result from the parent fragment
 * manager makes the list redraw.
 */
package app.music.select

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseLayoutFragment
import com.sylerio.copy_data.R

class AppFragment : BaseLayoutFragment() {

    val viewModel: SelectFileViewModel by activityViewModels()

    override val layoutId = R.layout.fragment_select_file

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.recycler).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = AppAdapter { item ->
                val add = if (item.selected) 1 else -1
                viewModel.addSelection(2, add, add * item.size)
            }
        }
        viewModel.installedApps.observe(viewLifecycleOwner, AppListObserver(this))
    }

    override fun onResume() {
        super.onResume()
        // The listener is registered with the view's lifecycle, so a "select_all" result redraws
        // every row from the current selected flags while the view exists.
        parentFragmentManager.setFragmentResultListener("select_all", viewLifecycleOwner) { _, _ ->
            view?.findViewById<RecyclerView>(R.id.recycler)?.adapter?.notifyDataSetChanged()
        }
    }
}
