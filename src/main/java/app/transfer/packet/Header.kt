/*
 * Describes a transfer packet header and packs it into 12 bytes. The start code, JSON flag,
 * raw-data flag and type take one byte each, followed by num and objSize as big-endian ints.
 */
package app.transfer.packet

import java.nio.ByteBuffer

data class Header(
    val startCode: Int = 101,
    val num: Int = 0,
    val isJson: Boolean = false,
    val hasRawData: Boolean = false,
    val type: Int = 0,
    var objSize: Int = 0,
) {

    // 12-byte wire form of the header
    fun toBytes(): ByteArray {
        return ByteBuffer.allocate(12)
            .put(startCode.toByte())
            .put((if (isJson) 1 else 0).toByte())
            .put((if (hasRawData) 1 else 0).toByte())
            .put(type.toByte())
            .putInt(num)
            .putInt(objSize)
            .array()
    }
}
