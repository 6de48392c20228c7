/*
 * Delivers each ConsumableEvent's content at most once. The first onChanged marks it handled, so a
 * repeat delivery of the same event, for example to a new observer, is skipped.
 */
package app.ui.common

import androidx.lifecycle.Observer

class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<ConsumableEvent<T>?> {
    override fun onChanged(event: ConsumableEvent<T>?) {
        event?.let {
            val content = if ( event.handled ) null else {
                event.handled = true
                event.content
            }
            content?.let {
                onEventUnhandledContent(it)
            }
        }
    }
}
