/*
 * Track data whose selected flag is the only mutable field.
 */
package app.music.select

data class MusicModel(val id: Long, val name: String, val size: Long, @JvmField var selected: Boolean = false)
