/*
 * Runs the action, then suspends half a second before returning.
 */
package app.music.select

import kotlinx.coroutines.delay

suspend fun launchClickJob (action: () -> Unit) {
    action()
    delay(500)
}
