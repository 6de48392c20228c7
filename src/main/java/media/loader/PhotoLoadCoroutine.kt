/*
 * Queries all external images and sends a Photo for each row whose _id is in ids, with its size,
 * display name and MIME type.
 */
package media.loader

import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import com.sylerio.fileloader.model.Photo
import kotlinx.coroutines.channels.ProducerScope

suspend fun ProducerScope<Photo>.loadPhotos(context: Context, projection:PhotoProjection,ids: MutableSet<Long>) {
    val cursor:Cursor? = context.contentResolver.query(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        projection.fullColumns,
            null, null, null
    )
    // A null cursor sends nothing; use closes the cursor even if send throws on cancellation.
    cursor?.use {
        if(it.moveToFirst()){
            do {
                val p_id = it.getLong(it.getColumnIndex(projection.fullColumns[0]))
                if(ids.contains(p_id)){
                    // Indexes follow the PhotoProjection fullColumns order: 1 is _size, 2 is
                    // _display_name, 3 is mime_type.
                    val p_size = it.getLong(it.getColumnIndex(projection.fullColumns[1]))
                    val p_name = it.getString(it.getColumnIndex(projection.fullColumns[2]))
                    val p_mime = it.getString(it.getColumnIndex(projection.fullColumns[3]))
                    send(Photo(p_id, p_size,p_name, p_mime))
                }
            }while (it.moveToNext())
        }
    }
}
