/*
 * Supplies the notification-posting permission name as a no-argument function.
 */
package com.seltafen.fitness.ui.home

import android.Manifest

internal object HomeActivityNotificationPermissionClosure2 : () -> String {
    override fun invoke(): String = Manifest.permission.POST_NOTIFICATIONS
}
