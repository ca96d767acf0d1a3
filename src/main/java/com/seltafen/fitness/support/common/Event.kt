package com.seltafen.fitness.support.common

import androidx.lifecycle.Observer

/**
 * A LiveData payload meant to be handled once (a toast, a navigation, a dialog): after the first
 * read through [contentIfNotHandled] it is spent, while [peekContent] always gives the content.
 */
open class Event<out T>(private val content: T) {

    private var hasBeenHandled = false

    /** The content the first time it is read, null on every later read. */
    val contentIfNotHandled: T?
        get() = if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }

    fun peekContent(): T = content
}

/** An [Observer] of [Event]s that runs [onEventUnhandledContent] only for events not handled yet. */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(event: Event<T>?) {
        event?.contentIfNotHandled?.let { onEventUnhandledContent(it) }
    }
}
