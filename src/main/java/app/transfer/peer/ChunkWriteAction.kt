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
        // A final chunk that arrives without the received flag means the item did not complete.
        val isLastBuf = last && !received

        // Output is null when no stream was opened, so writes are skipped silently.
        adapter.transport!!.outputStream?.write(buf, 0, len)
        // Closing on every last chunk releases the file before any deletion below.
        if (last) {
            adapter.transport!!.outputStream?.flush()
            adapter.transport!!.outputStream?.close()
            adapter.transport!!.outputStream = null
        }
        // A last chunk without completion discards the partially written output
        if (isLastBuf) {
            val uri = adapter.transport!!.uri
            val uriStr = uri?.toString()
            // File URIs are deleted on disk; any other URI goes through the content resolver.
            if (uri != null && uriStr?.startsWith("file") == true) {
                uri.path?.let { File(it).delete() }
                adapter.transport!!.uri = null
                adapter.markedBytes += len
                return
            } else if (adapter.transport!!.uri != null) {
                adapter.transport!!.context.contentResolver.delete(
                    adapter.transport!!.uri!!,
                    null,
                    null
                )
            }
        }
        if (last) adapter.transport!!.uri = null
        // Bytes count toward progress even when the item is discarded.
        adapter.markedBytes += len
    }
}
