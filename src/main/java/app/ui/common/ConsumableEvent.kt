/*
 * Wraps a value with a flag that records whether it was delivered.
 */
package app.ui.common

class ConsumableEvent<T>(val content: T) {
    var handled = false
}
