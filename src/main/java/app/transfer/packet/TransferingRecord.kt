package app.transfer.packet

/**
 * Records an item being sent: its packet type, its id of any type, and its size in bytes.
 */
data class TransferingRecord(val type: Int, val id: Any, val size: Long)
