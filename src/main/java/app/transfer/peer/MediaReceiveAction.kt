/*
 * Turns an incoming media header packet into an open download target before its raw chunks arrive.
 * The JSON body is parsed by packet type into a photo, video, app or music record. On API 29 and
 * above the download writer creates the entry itself. On older releases a file path is resolved
 * under a category folder, and its file URI and output stream are set on the download writer for
 * ChunkWriteAction to fill. Packet types other than these four are ignored.
 */
package app.transfer.peer

import android.net.Uri
import android.os.Build
import app.transfer.packet.Header
import app.transfer.packet.PacketType
import java.io.File
import java.io.FileOutputStream
import java.nio.charset.Charset
import kotlin.random.Random

class MediaReceiveAction(private val adapter: PeerAdapter) : Function2<Header, ByteArray, Unit> {
    /**
     * Keeps only the last path segment, so "../x/a.jpg" becomes "a.jpg", and rejects names that
     * reduce to empty, "." or "..", which would otherwise name a directory.
     */
    private fun baseName(name: String): String {
        val base = File(name).name
        if (base.isEmpty() || base == "." || base == "..") {
            throw IllegalArgumentException("Invalid file name: $name")
        }
        return base
    }
    override fun invoke(header: Header, msg: ByteArray) {
        // From API 29 the writer gets a name, size, MIME type and folder label instead of a path,
        // and a video also passes its duration.
        if (Build.VERSION.SDK_INT >= 29) {
            when (header.type) {
                PacketType.IMAGE.value -> {
                    val photo = adapter.jsonParser.parsePhoto(String(msg, Charset.defaultCharset()))
                    adapter.downloadWriter.createDownloadEntry(photo.displayName, photo.size, photo.mineType, "Picture")
                }
                PacketType.VIDEO.value -> {
                    val video = adapter.jsonParser.parseVideo(String(msg, Charset.defaultCharset()))
                    adapter.downloadWriter.createDownloadEntry(video.displayName, video.size, video.mine, "Video", video.durationMs)
                }
                PacketType.APP.value -> {
                    val app = adapter.jsonParser.parseApplication(String(msg, Charset.defaultCharset()))
                    adapter.downloadWriter.createDownloadEntry(app.name, app.size, "application/vnd.android.package-archive", "Apps")
                }
                PacketType.MUSIC.value -> {
                    val music = adapter.jsonParser.parseMusic(String(msg, Charset.defaultCharset()))
                    adapter.downloadWriter.createDownloadEntry(music.displayName, music.size, music.mine, "Music")
                }
            }
        } else {
            when (header.type) {
                PacketType.IMAGE.value -> {
                    val photo = adapter.jsonParser.parsePhoto(String(msg, Charset.defaultCharset()))
                    val filePath = adapter.downloadWriter.resolveDownloadPath(baseName(photo.displayName), "Picture")
                    val file = File(filePath)
                    adapter.downloadWriter.uri = Uri.fromFile(file)
                    // FileOutputStream creates or truncates the file at once, so an incomplete
                    // transfer leaves a file that ChunkWriteAction later deletes through this uri.
                    adapter.downloadWriter.outputStream = FileOutputStream(file)
                }
                PacketType.VIDEO.value -> {
                    val video = adapter.jsonParser.parseVideo(String(msg, Charset.defaultCharset()))
                    val filePath = adapter.downloadWriter.resolveDownloadPath(baseName(video.displayName), "Video")
                    val file = File(filePath)
                    adapter.downloadWriter.uri = Uri.fromFile(file)
                    adapter.downloadWriter.outputStream = FileOutputStream(file)
                }
                PacketType.APP.value -> {
                    val app = adapter.jsonParser.parseApplication(String(msg, Charset.defaultCharset()))
                    // The name gets a random suffix from 1 to 49 and an .apk extension, so "Notes"
                    // may become "Notes_17.apk", before baseName strips any directory part.
                    val filePath = adapter.downloadWriter.resolveDownloadPath(baseName("${app.name}_${Random.nextInt(1, 50)}.apk"), "Apps")
                    val file = File(filePath)
                    adapter.downloadWriter.uri = Uri.fromFile(file)
                    adapter.downloadWriter.outputStream = FileOutputStream(file)
                }
                PacketType.MUSIC.value -> {
                    val music = adapter.jsonParser.parseMusic(String(msg, Charset.defaultCharset()))
                    val filePath = adapter.downloadWriter.resolveDownloadPath(baseName(music.displayName), "Music")
                    val file = File(filePath)
                    adapter.downloadWriter.uri = Uri.fromFile(file)
                    adapter.downloadWriter.outputStream = FileOutputStream(file)
                }
            }
        }
    }
}
