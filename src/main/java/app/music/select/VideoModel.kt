package app.music.select

/**
 * duration is the "mm:ss" text shown on the row; selected is read and flipped by VideoSelectClick.
 */
data class VideoModel(val videoId: Long, val duration: String, val size: Long, @JvmField var selected: Boolean = false)
