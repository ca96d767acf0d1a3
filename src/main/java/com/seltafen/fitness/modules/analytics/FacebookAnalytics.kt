package com.seltafen.fitness.modules.analytics

import android.content.Context
import com.facebook.appevents.AppEventsLogger
import org.koin.core.KoinComponent
import org.koin.core.get

// The conversion events the app reports to Facebook (the standard app-event names).
sealed class FacebookEvent(val eventName: String) {
    object CompleteRegistration : FacebookEvent("fb_mobile_complete_registration")
    object InitiateCheckout : FacebookEvent("fb_mobile_initiated_checkout")
}

object FacebookAnalytics : KoinComponent {

    private val context: Context get() = get()

    private val logger by lazy { AppEventsLogger.newLogger(context) }

    fun log(event: FacebookEvent) = logger.logEvent(event.eventName)
}
