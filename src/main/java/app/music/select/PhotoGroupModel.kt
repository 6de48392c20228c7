/*
 * Holds one group of photos with its all-selected flag, selected count and selected total size,
 * which the two update methods keep consistent.
 */
package app.music.select

data class PhotoGroupModel(
    val time: String,
    val photos: List<PhotoModel>,
    var selected: Boolean = false
) {
    var selectedCount = 0
        private set
    var totalSize = 0L

    /**
     * The flag is true only when every photo is counted, so 5 of 5 sets it and 4 of 5 clears it.
     */
    fun updateSelectedCount(count: Int) {
        this.selectedCount = count
        this.selected = selectedCount == photos.size
    }

    /**
     * Selecting sums the size of every photo; deselecting sets the count and size to zero.
     */
    fun updateSelected(selected: Boolean) {
        this.selected = selected
        if (this.selected) {
            updateSelectedCount(photos.size)
            totalSize = photos.fold(0L) { acc, item ->
                acc + item.size
            }
        } else {
            updateSelectedCount(0)
            totalSize = 0
        }
    }
}
