/*
 * Passes a clicked video row to the adapter and ignores its position.
 */
package app.music.select

class VideoItemClickRef(private val adapter: VideoAdapter) : (VideoModel, Int) -> Unit {
    override fun invoke(video: VideoModel, pos: Int) { adapter.onVideoSelected(video) }
}
