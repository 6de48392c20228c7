/*
 * A ContentProvider for the "media" authority whose state lives entirely in its companion, so
 * tests can seed and inspect it without holding the provider. add writes a file, stores a row for
 * its collection and makes the item's URI readable. insert creates an empty file under root and
 * makes the new URI writable. delete records each URI it is asked for. reset must run before add
 * or insert, since both write under root.
 */
package com.sylerio.copy_data.transfer

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

/**
 * Stands in for the system MediaStore provider (authority "media") in tests: it serves the rows and
 * files a test adds, and writes Downloads inserts to root/RELATIVE_PATH/DISPLAY_NAME. File streams go
 * through Robolectric's registered streams (its ParcelFileDescriptor needs java.io opened to reflection).
 */
class FakeMediaStore : ContentProvider() {
    companion object {
        lateinit var root: File
        /**
         * Rows are kept per collection URI and files per item URI; the lists are copy-on-write so
         * queries and adds from different threads do not clash.
         */
        val rows = ConcurrentHashMap<Uri, MutableList<Map<String, Any>>>()
        val files = ConcurrentHashMap<Uri, File>()
        val deleted = CopyOnWriteArrayList<Uri>()
        /**
         * insert uses incrementAndGet, so its first URI ends in 1001. reset does not touch this
         * counter, so ids keep rising across tests.
         */
        private val nextId = AtomicLong(1000)
        /**
         * Runs after each insert that succeeds, on the inserting thread, before the new URI is
         * returned.
         */
        @Volatile var onInsert: (() -> Unit)? = null
        /** Set, inserts fail as the system's do without access: they return null. */
        @Volatile var refuseInserts = false

        fun reset(dir: File) {
            root = dir
            rows.clear()
            files.clear()
            deleted.clear()
            onInsert = null
            refuseInserts = false
        }

        fun add(collection: Uri, id: Long, name: String, mime: String, bytes: ByteArray) {
            // Stored as root/store/<id>-<name>, so two items with the same name but different ids
            // do not overwrite each other.
            val file = File(root, "store/$id-$name").apply { parentFile!!.mkdirs(); writeBytes(bytes) }
            rows.getOrPut(collection) { CopyOnWriteArrayList() } += mapOf(
                "_id" to id, "_size" to bytes.size.toLong(), "_display_name" to name, "title" to name, "mime_type" to mime
            )
            val item = ContentUris.withAppendedId(collection, id)
            files[item] = file
            // Registers the file with the shadow resolver, so openInputStream on the item's URI
            // reads that file.
            shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStreamSupplier(item) { file.inputStream() }
        }
    }

    override fun onCreate() = true

    override fun getType(uri: Uri): String? = null

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
        MatrixCursor(projection).apply { rows[uri].orEmpty().forEach { row -> addRow(projection!!.map { row[it] }) } }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        if (refuseInserts) return null
        // For example, RELATIVE_PATH "Download/x" and DISPLAY_NAME "a.jpg" give
        // root/Download/x/a.jpg.
        val path = values!!.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) + "/" + values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)
        val item = ContentUris.withAppendedId(uri, nextId.incrementAndGet())
        val file = File(root, path).apply { parentFile!!.mkdirs(); createNewFile() }
        files[item] = file
        // Writes to the new URI go through this registered supplier into the file.
        shadowOf(context!!.contentResolver).registerOutputStreamSupplier(item) { FileOutputStream(file) }
        onInsert?.invoke()
        return item
    }

    override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int {
        deleted += uri
        // Returns 1 only when the URI had a file and deleting that file succeeded; the URI is
        // added to deleted either way.
        return if (files.remove(uri)?.delete() == true) 1 else 0
    }

    /**
     * Updates change nothing and report zero rows.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
