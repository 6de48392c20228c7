/*
 * Queries all external videos and sends a Video for each row whose _id is in ids, with its size,
 * name and MIME type.
 */
package media.loader

import android.content.Context
import android.provider.MediaStore
import com.sylerio.fileloader.model.Video
import kotlinx.coroutines.channels.ProducerScope

suspend fun ProducerScope<Video>.loadVideos(context: Context, projection:VideoProjection,ids: MutableSet<Long>) {
    val cursor = context.contentResolver.query(
        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
        projection.fullColumns, null, null,null)
    cursor?.use {
        if(it.moveToFirst()){
            do {
                val p_id = it.getLong(it.getColumnIndex(projection.fullColumns[0]))
                // Every row is read and filtered in memory; ids that have no row are skipped
                // without notice.
                if(ids.contains(p_id)){
                    val p_size = it.getLong(it.getColumnIndex(projection.fullColumns[1]))
                    val p_name = it.getString(it.getColumnIndex(projection.fullColumns[2]))
                    val p_mime = it.getString(it.getColumnIndex(projection.fullColumns[3]))
                    // Duration is not in fullColumns, so 0L is passed in its place.
                    send(Video(p_id, p_size, 0L, p_name, p_mime))
                }
            }while (it.moveToNext())
        }
    }
}
