/*
 * Passes a clicked app row to the adapter and ignores its position.
 */
package app.music.select

class AppItemClickRef(private val adapter: AppAdapter) : (AppModel, Int) -> Unit {
    override fun invoke(app: AppModel, pos: Int) { adapter.onItemSelected(app) }
}
