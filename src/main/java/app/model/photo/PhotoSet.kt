/*
 * Groups photos under one shared, editable taken-time label.
 */
package app.model.photo

import com.sylerio.fileloader.model.Photo

class PhotoSet(
    var takenTime: String = "",
    val photos: MutableList<Photo> = ArrayList(),
)
