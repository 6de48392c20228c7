/*
 * Queries every external audio row and sends a Music value through the producer channel for each
 * row whose _id is in the given set. Rows not in the set are read and skipped, so the cost grows
 * with the whole library, not with the set size.
 */
package media.loader

import android.content.Context
import android.provider.MediaStore
import com.sylerio.fileloader.model.Music
import kotlinx.coroutines.channels.ProducerScope

suspend fun ProducerScope<Music>.loadMusic(context: Context, projection:AudioProjection,ids: MutableSet<Long>) {
    // A null cursor makes the function return without sending anything.
    val cursor = context.contentResolver.query(
        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
        projection.fullColumns, null, null, null
    )?:return
    cursor.use {
        if(it.moveToFirst()){
            do {
                val p_id = it.getLong(it.getColumnIndex(projection.fullColumns[0]))
                if(ids.contains(p_id)){
                    // Indexes 1 to 4 follow the order of fullColumns (_size, _display_name, title,
                    // mime_type), so reordering that array changes which value lands in which
                    // Music field.
                    val p_size = it.getLong(it.getColumnIndex(projection.fullColumns[1]))
                    val p_name = it.getString(it.getColumnIndex(projection.fullColumns[2]))
                    val p_title = it.getString(it.getColumnIndex(projection.fullColumns[3]))
                    val p_mime = it.getString(it.getColumnIndex(projection.fullColumns[4]))
                    // send may suspend while the channel is full, so rows reach the consumer one
                    // at a time in cursor order.
                    send(Music(p_id, p_size,p_name,p_title,p_mime))
                }
            }while (it.moveToNext())
        }
    }
}
