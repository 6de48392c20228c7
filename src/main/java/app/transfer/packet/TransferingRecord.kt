package app.transfer.packet

/**
 * Records an item being sent: its page, its id of any type, and its size in bytes.
 */
data class TransferingRecord(val page: Int, val id: Any, val size: Long)
