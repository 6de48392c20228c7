package app.music.select

// isTitle marks a group header row in the same list as the photos
data class PhotoModel(
    val id: Long,
    val size: Long,
    @JvmField var selected: Boolean = false,
    val isTitle: Boolean,
    val title: String = ""
)
