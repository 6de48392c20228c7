/*
 * Column lists for video queries: basicColumns for the album loader, fullColumns for per-id
 * loading.
 */
package media.loader

class VideoProjection{
    val basicColumns = arrayOf("_id", "_size", "duration")
    val fullColumns = arrayOf("_id", "_size", "_display_name",
        "mime_type")
}
