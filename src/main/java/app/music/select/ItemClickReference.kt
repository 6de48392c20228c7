package app.music.select

/**
 * Function object that forwards every click to the adapter's onItemToggle; the position is not
 * passed on.
 */
class ItemClickReference(private val adapter: MusicAdapter) : (MusicModel, Int) -> Unit {
    override fun invoke(musicModel: MusicModel, position: Int) {
        adapter.onItemToggle(musicModel)
    }
}
