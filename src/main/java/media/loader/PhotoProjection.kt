/*
 * Holds image column lists and builds a Photo from a row's id and size.
 */
package media.loader

import android.database.Cursor
import com.sylerio.fileloader.model.Photo

class PhotoProjection{
    val sortColumns = arrayOf("_id", "_size","datetaken")
    val fullColumns = arrayOf("_id", "_size", "_display_name",
        "mime_type")

    /**
     * The cursor's projection must include _id and _size.
     */
    fun buildPhoto(cursor: Cursor): Photo {
        val id = cursor.getLong(cursor.getColumnIndex(sortColumns[0]))
        val size = cursor.getLong(cursor.getColumnIndex(sortColumns[1]))
        return Photo(id, size)
    }
}
