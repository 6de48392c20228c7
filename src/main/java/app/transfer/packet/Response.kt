/*
 * Pairs a packet number with a success flag.
 */
package app.transfer.packet

data class Response(val num: Int, val isSuccess: Boolean)
