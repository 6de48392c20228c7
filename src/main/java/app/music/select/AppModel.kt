package app.music.select

/**
 * appId is the package name; selected is read and flipped by AppSelectClick.
 */
data class AppModel(val appId: String, val name: String, val size: Long, @JvmField var selected: Boolean)
