/*
 * Holds two lists of audio MediaStore column names used as query projections.
 */
package media.loader

class AudioProjection {
    val basicColumns = arrayOf("_id", "_display_name","_size")
    val fullColumns = arrayOf("_id", "_size","_display_name", "title",
            "mime_type")
}
