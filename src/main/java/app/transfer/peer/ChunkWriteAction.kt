/*
 * Writes each received chunk into the download writer's output stream and, on the last chunk,
 * flushes, closes and clears that stream. If the last chunk arrives without the transfer being
 * marked received, the partly written download is deleted: as a plain file for file URIs, or
 * through the content resolver otherwise. Every call adds the chunk length to markedBytes, which
 * the progress coroutines read.
 */
package app.transfer.peer

import app.transfer.packet.Header
import java.io.File

class ChunkWriteAction(private val adapter: PeerAdapter) :
    Function5<Header, ByteArray, Int, Boolean, Boolean, Unit> {
    override fun invoke(
        header: Header,
        buf: ByteArray,
        len: Int,
        last: Boolean,
        received: Boolean
    ) {
        val isIncomplete = last && !received

        adapter.downloadWriter.outputStream?.write(buf, 0, len)
        if (last) {
            adapter.downloadWriter.outputStream?.flush()
            adapter.downloadWriter.outputStream?.close()
            adapter.downloadWriter.outputStream = null
        }
        // A last chunk without completion discards the partially written output
        if (isIncomplete) {
            val uri = adapter.downloadWriter.uri
            val uriStr = uri?.toString()
            if (uri != null && uriStr?.startsWith("file") == true) {
                uri.path?.let { File(it).delete() }
                adapter.downloadWriter.uri = null
                adapter.markedBytes += len
                return
            } else if (adapter.downloadWriter.uri != null) {
                adapter.downloadWriter.context.contentResolver.delete(
                    adapter.downloadWriter.uri!!,
                    null,
                    null
                )
            }
        }
        // The content-resolver case falls through to here so that its uri is cleared too.
        if (last) adapter.downloadWriter.uri = null
        adapter.markedBytes += len
    }
}
