package com.seltafen.fitness.support.common

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.EventBusException
import timber.log.Timber

/** Base of every payload sent through [FitnessEventBus]. */
open class BaseEventClass

/** The app's event bus: screens subscribe to the [BaseEventClass] payloads others post. */
object FitnessEventBus {

    private val bus: EventBus get() = EventBus.getDefault()

    /** Registers [subscriber] once; a second call from another lifecycle callback is ignored. */
    fun subscribe(subscriber: Any) {
        if (bus.isRegistered(subscriber)) return
        try {
            bus.register(subscriber)
        } catch (e: EventBusException) {
            // a subscriber without @Subscribe methods has nothing to receive
            Timber.w(e)
        }
    }

    fun unSubscribe(subscriber: Any) {
        if (bus.isRegistered(subscriber)) bus.unregister(subscriber)
    }

    fun postEvent(event: BaseEventClass) = bus.post(event)

    /** Posts [event] and keeps it for subscribers that register later. */
    fun postEventSticky(event: BaseEventClass) = bus.postSticky(event)

    fun <T> getStickyEvent(eventType: Class<T>): T? = bus.getStickyEvent(eventType)
}
