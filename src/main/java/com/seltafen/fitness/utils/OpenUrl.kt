package com.seltafen.fitness.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/** Lets the user pick an app to open the document at [url] (of [mimeType]). */
fun Activity.openDocumentChooser(url: String, mimeType: String = "application/pdf") {
    val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), mimeType)
    startActivity(Intent.createChooser(intent, null))
}

@JvmName("openDocumentChooserFor")
fun openDocumentChooser(activity: Activity, url: String, mimeType: String = "application/pdf") =
    activity.openDocumentChooser(url, mimeType)

/** Opens [url] in the browser; nothing happens when no app can show it. */
fun Activity.startBrowserWithUrl(url: String) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (e: ActivityNotFoundException) {
    }
}

@JvmName("startBrowserWithUrlFor")
fun startBrowserWithUrl(activity: Activity, url: String) = activity.startBrowserWithUrl(url)
