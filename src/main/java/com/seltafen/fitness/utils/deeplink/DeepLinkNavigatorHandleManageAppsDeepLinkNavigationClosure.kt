/*
 * Uses a Firebase ID token result to open the subscription management page in the app's internal
 * browser. The token is sent as the fb-token query parameter on a fixed base address followed by
 * three path segments.
 */
package com.seltafen.fitness.utils.deeplink

import android.net.Uri
import com.seltafen.fitness.ui.core.BaseActivity
import com.seltafen.fitness.utils.startBrowserInternalWithUrl
import com.google.firebase.auth.GetTokenResult

internal class DeepLinkNavigatorHandleManageAppsDeepLinkNavigationClosure(
    private val activity: BaseActivity<*, *>,
) : (GetTokenResult) -> Unit {

    override fun invoke(tokenResult: GetTokenResult) {
        val token = tokenResult.token
        // A null token ends the call quietly, with no browser launch and no message to the user.
        if (token == null) return
        // Uri.Builder encodes each path segment and the query value, so special characters in the
        // token cannot break the URL.
        val url = Uri.parse("https://bff.portal.example/")
            .buildUpon()
            .appendPath("manage-subscription")
            .appendPath("platform-prod-v1")
            .appendPath("sampletrainerapp")
            .appendQueryParameter("fb-token", token)
            .toString()

        startBrowserInternalWithUrl(activity, url)
    }
}
