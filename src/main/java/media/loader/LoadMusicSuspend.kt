/*
 * Queries external audio through the content resolver and reads id, name and size from the first
 * three projection columns. Each row becomes a Music item, and the full list goes to the collector
 * in one emit.
 */
package media.loader

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import com.sylerio.fileloader.model.Music
import kotlinx.coroutines.flow.FlowCollector

class LoadMusicSuspend(
    private val context: Context,
    private val projection: AudioProjection
) {
    suspend fun loadMusic(collector: FlowCollector<List<Music>>) {
        val music = try {
            // Below API 26 the selection-string overload is used, and from 26 on the Bundle
            // overload with an empty Bundle. Neither version filters or sorts.
            val cursor = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                context.contentResolver.query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    projection.basicColumns,
                    null,
                    null,
                    null
                )
            } else {
                context.contentResolver.query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    projection.basicColumns,
                    Bundle(),
                    null
                )
            }
            val result = ArrayList<Music>()
            cursor?.use {
                if (it.moveToFirst()) {
                    do {
                        // The first three basicColumns must be the id, name and size columns in
                        // that order. getColumnIndex returns -1 for an unknown name, which makes
                        // the getter throw.
                        val id = it.getLong(it.getColumnIndex(projection.basicColumns[0]))
                        val name = it.getString(it.getColumnIndex(projection.basicColumns[1]))
                        val size = it.getLong(it.getColumnIndex(projection.basicColumns[2]))
                        val music = Music(id, size, name)
                        result.add(music)
                    } while (it.moveToNext())
                }
            }
            result
        } catch (e: Throwable) {
            emptyList()
        }
        collector.emit(music)
    }
}
