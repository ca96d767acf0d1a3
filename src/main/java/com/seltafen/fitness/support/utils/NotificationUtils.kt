package com.seltafen.fitness.support.utils

import com.google.firebase.messaging.FirebaseMessaging
import timber.log.Timber

object NotificationUtils {

    /**
     * Turns the app's push notifications on or off: off drops the device's messaging token, so
     * the coach's messages stop coming; on lets the token be made again.
     */
    fun setNotificationState(enabled: Boolean) {
        try {
            val messaging = FirebaseMessaging.getInstance()
            messaging.isAutoInitEnabled = enabled
            if (enabled) messaging.token else messaging.deleteToken()
        } catch (e: IllegalStateException) {
            // Firebase is not set up in this process
            Timber.w(e)
        }
    }
}
