package com.seltafen.fitness.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/** Opens this app's page in the Play Store app, or on the Play Store's web site when the app is missing. */
fun openAppPageInPlayStore(activity: Activity) {
    val packageName = activity.packageName
    try {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
    } catch (e: ActivityNotFoundException) {
        activity.startBrowserWithUrl("https://play.google.com/store/apps/details?id=$packageName")
    }
}
