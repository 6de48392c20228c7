/*
 * Sends each collected Photo to the peer, using the same steps as the other media jobs. It records
 * the photo in pendingMap, sends an IMAGE header with the photo's JSON, then streams the image
 * bytes from MediaStore. The transferId, pendingMap and markedBytes it changes are shared on the
 * adapter.
 */
package app.transfer.peer

import android.content.ContentUris
import android.provider.MediaStore
import app.transfer.packet.Header
import app.transfer.packet.PacketType
import app.transfer.packet.TransferingRecord
import com.sylerio.fileloader.model.Photo
import kotlinx.coroutines.flow.FlowCollector

class PhotoTransferJob(private val adapter: PeerAdapter) : FlowCollector<Photo> {
    override suspend fun emit(item: Photo) {
        // Skips items whose id is already in ackedPhotoIds, and stops once the peer is aborted or
        // cancelled; nothing is recorded or sent then.
        if (adapter.ackedPhotoIds.contains(item.id) || adapter.peer.aborted || adapter.peer.cancelled) {
            return
        }
        // The record is stored before transferId++ runs, so its key equals the header num. For
        // example, with transferId 12 both use 12 and the next item gets 13.
        adapter.pendingMap[adapter.transferId] = TransferingRecord(
            type = PacketType.IMAGE.value, id = item.id, size = item.size
        )
        val header =
            Header(num = adapter.transferId++, hasRawData = true, type = PacketType.IMAGE.value)
        val body = adapter.jsonParser.photoAdapter.value.toJson(item)
        // The JSON message must go out before the raw stream, since the header carries hasRawData
        // = true.
        adapter.peer.sendMessage(header, body)
        // A null input stream means nothing is streamed after the message. use closes a non-null
        // stream even if sendStream throws.
        adapter.context.contentResolver.openInputStream(
            ContentUris.withAppendedId(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, item.id
            )
        )?.use {
            // Bytes reported by sendStream accumulate in the adapter's markedBytes.
            adapter.peer.sendStream(item.size, it) { byteCount ->
                adapter.markedBytes += byteCount
            }
        }
    }
}
