/*
 * Loads every external video's id, size and duration into one list and sends it once through the
 * producer channel. Both API branches query with no selection or sort; the O-and-later branch
 * passes an empty argument bundle, so row order is whatever the provider returns.
 */
package media.loader

import android.content.Context
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import com.sylerio.fileloader.model.Video
import kotlinx.coroutines.channels.ProducerScope

suspend fun ProducerScope<MutableList<Video>>.loadVideoAlbums(context: Context, projection:VideoProjection) {
    val cursor: Cursor? = when {
        Build.VERSION.SDK_INT < Build.VERSION_CODES.O -> {
            context.contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection.basicColumns, null, null, null
            )
        }
        else -> {
            val queryArgs = Bundle()
            context.contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection.basicColumns,
                queryArgs,
                null
            )
        }
    }
    // If the cursor is null, the list stays empty and an empty list is still sent.
    val videos = mutableListOf<Video>()
    cursor?.use {
        if(it.moveToFirst()){
            do {
                val p_id = it.getLong(it.getColumnIndex(projection.basicColumns[0]))
                val p_size = it.getLong(it.getColumnIndex(projection.basicColumns[1]))
                // Index 2 of basicColumns is duration.
                val p_duration = it.getLong(it.getColumnIndex(projection.basicColumns[2]))
                videos.add(Video(p_id, p_size, p_duration))
            }while (it.moveToNext())
        }
    }
    send(videos)
}
