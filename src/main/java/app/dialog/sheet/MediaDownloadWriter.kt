/*
 * Prepares destinations for received files under a Northwind subfolder of the public Downloads
 * directory, either as a plain file path or as a MediaStore Downloads entry. createDownloadEntry
 * inserts the entry, renaming it when an insert fails, and leaves the resulting uri and an open
 * outputStream in the public fields for callers to write to.
 */
package app.dialog.sheet

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.OutputStream

class MediaDownloadWriter(val context: Context) {
    var outputStream: OutputStream? = null
    var uri: Uri? = null

    fun resolveDownloadPath(fileName: String, dir: String): String {
        //创建存储的文件夹
        val folder = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            "Northwind/${dir}/"
        )
        // A plain file sitting at the folder's path would make mkdirs fail, so it is removed
        // first.
        if (folder.exists() && !folder.isDirectory) {
            folder.delete()
        }
        folder.mkdirs()
        // An earlier file with the same name is deleted, so the returned path points at a fresh
        // destination.
        if (File(folder, fileName).exists()) {
            File(folder, fileName).delete()
        }
        val fileDest = File(folder, fileName)
        return fileDest.absolutePath
    }

    fun createDownloadEntry(
        fileName: String,
        size: Long,
        mimeType: String,
        dir: String,
        duration: Long = -1,
    ) {
        var newName = fileName
        // retry under a new randomized name until the insert succeeds, at most ten times
        for (attempt in 1..10) {
            val values = ContentValues().apply {
                put(MediaStore.Downloads.DISPLAY_NAME, newName)
                put(MediaStore.Downloads.MIME_TYPE, mimeType)
                put(MediaStore.Downloads.SIZE, size)

                put(MediaStore.Downloads.RELATIVE_PATH, "${Environment.DIRECTORY_DOWNLOADS}/Northwind/${dir}")
                // -1 is the default meaning no duration, so only callers that pass a length get
                // the DURATION column.
                if (duration != -1L) {
                    put(MediaStore.Downloads.DURATION, duration)
                }
            }
            uri = context.contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
            if (uri != null) {
                break
            }

            // Package archives always get the apk suffix; otherwise the text after the last dot is
            // used, which is the whole name when there is no dot.
            val fileSuffix = if (mimeType == "application/vnd.android.package-archive") {
                "apk"
            } else {
                newName.substringAfterLast('.')
            }

            // Example: "song.mp3" gives suffix "mp3" and base "song", so the next try is a name
            // like "song_417.mp3"; a further retry appends another number to that.
            val baseName = newName.substring(0, (newName.length - fileSuffix.length - 1).coerceAtLeast(0))
            newName = "${baseName}_${kotlin.random.Random.nextInt(50, 1000)}.$fileSuffix"
        }

        // When every insert failed, uri stays null and so does outputStream: the item's chunks
        // are then skipped.
        outputStream = uri?.let { context.contentResolver.openOutputStream(it) }
    }
}
