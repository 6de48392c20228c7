/*
 * Flips the selection of every item on the pager's current page, using the inverse of the view
 * model's all-selected flag. Page 0 is photos, 1 videos and 2 apps; any other index is music. Each
 * branch marks the items, then writes the page's count and bytes into the view model's maps.
 * refreshSelection then publishes the totals. A "select_all" fragment result is sent only when
 * that page's data was present to change.
 */
package app.music.select

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import com.sylerio.copy_data.ui.activity.select.SelectFileActivity

class SelectAllAction(private val activity: SelectFileActivity, private val pager: ViewPager2) : () -> Unit {
    override fun invoke() {
        val vm = activity.viewModel
        val page = pager.currentItem
        // A null all-selected value reads as false, so the first press on a fresh page selects
        // everything.
        val prev = vm.allSelected.value == true
        var changed = false

        when (page) {
            0 -> if (vm.photoGroups.isNotEmpty()) {
                vm.photoGroups.forEach { it.updateSelected(!prev) }
                vm.photoGroups.forEach { g -> g.photos.forEach { it.selected = g.selected } }
                // Header rows in the flat photo list sit at the groupIndexMap keys, so setting
                // them here keeps each header's flag in step with its group.
                vm.groupIndexMap.keys.forEach { vm.photoItems.value!![it].selected = !prev }
                // Count and bytes come from the groups' selectedCount and totalSize, which
                // updateSelected has set for the flip.
                vm.countPerPage[page] = vm.photoGroups.sumOf { it.selectedCount }
                vm.bytesPerPage[page] = vm.photoGroups.sumOf { it.totalSize }
                changed = true
            }
            1 -> vm.videos.value?.let {
                it.forEach { m -> m.selected = !prev }
                // Example: three videos that are not all selected give count 3 and the sum of
                // their sizes; pressing again resets the page to 0 and 0.
                vm.countPerPage[page] = if (prev) 0 else it.size
                vm.bytesPerPage[page] = if (prev) 0L else it.sumOf { m -> m.size }
                changed = true
            }
            2 -> vm.installedApps.value?.let {
                it.forEach { m -> m.selected = !prev }
                vm.countPerPage[page] = if (prev) 0 else it.size
                vm.bytesPerPage[page] = if (prev) 0L else it.sumOf { m -> m.size }
                changed = true
            }
            else -> vm.musics.value?.let {
                it.forEach { m -> m.selected = !prev }
                vm.countPerPage[page] = if (prev) 0 else it.size
                vm.bytesPerPage[page] = if (prev) 0L else it.sumOf { m -> m.size }
                changed = true
            }
        }

        vm.refreshSelection(page)
        // The Bundle is empty, so listeners learn only that a select-all happened.
        if (changed) activity.supportFragmentManager.setFragmentResult("select_all", Bundle(0))
    }
}
