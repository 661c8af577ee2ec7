/*
 * Calls the callback with an event's content only when getContentIfNotHandled returns non-null, so
 * null events are skipped.
 */
package com.samsung.android.voc.common.lifecycle

import androidx.lifecycle.Observer

class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>?> {
    override fun onChanged(event: Event<T>?) {
        event?.getContentIfNotHandled()?.let { value ->
            onEventUnhandledContent(value)
        }
    }
}
