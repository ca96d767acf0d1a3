package com.seltafen.fitness.utils.deeplink

import android.content.Intent
import android.net.Uri
import com.google.firebase.auth.FirebaseAuth
import com.seltafen.fitness.R
import com.seltafen.fitness.chat.ChatActivity
import com.seltafen.fitness.ui.core.BaseActivity
import com.seltafen.fitness.ui.home.HomeActivity
import com.seltafen.fitness.ui.planpurchase.PlanPurchaseActivity
import com.seltafen.fitness.ui.userprofile.connectedapp.ConnectedAppFragment
import com.seltafen.fitness.utils.startBrowserInternalWithUrl

/**
 * Opens the screen a link names. In-app links are `fitbud://home/<destination>/…` ([getDeepLinkFor] writes them)
 * or the coach's web links `https://<host>/app/<destination>/…`; any other web link opens in the in-app browser.
 * Destinations: [MANAGE_SUBSCRIPTION] (the subscription portal, signed in with the user's token), [PLANS] (the plans,
 * or `plans/<planId>` one plan), [CHAT] (the coach's chat), [CONNECTED_APPS] (the connected apps, over the home or
 * workout screen).
 */
object DeepLinkNavigator {

    const val PLANS = "plans"
    const val MANAGE_SUBSCRIPTION = "manage-subscription"
    const val CONNECTED_APPS = "connected-apps"
    const val CHAT = "chat"

    private const val SCHEME = "fitbud"
    private const val HOST = "home"
    private const val WEB_APP_PATH = "app"

    /** The in-app link of the destination [key]. */
    fun getDeepLinkFor(key: String): String = "$SCHEME://$HOST/$key"

    fun navigateToDeepLinkDestination(link: String?, activity: BaseActivity<*, *>?) {
        if (link.isNullOrBlank() || activity == null) return
        val uri = Uri.parse(link)
        val path = destinationOf(uri)
        if (path == null) {
            if (uri.scheme == "https" || uri.scheme == "http") startBrowserInternalWithUrl(activity, link)
            return
        }
        when (path.firstOrNull()) {
            MANAGE_SUBSCRIPTION -> handleManageAppsDeepLinkNavigation(activity)
            PLANS -> activity.startActivity(
                Intent(activity, PlanPurchaseActivity::class.java)
                    .putExtra("viaDeeplink", true)
                    .putExtra("planId", path.getOrNull(1))
            )
            CHAT -> activity.startActivity(Intent(activity, ChatActivity::class.java))
            CONNECTED_APPS -> activity.addFragments(
                activity,
                ConnectedAppFragment.getInstance(),
                if (activity is HomeActivity) R.id.fl_content else R.id.workout_details,
                addToBackStack = true,
                clearTopFragment = true,
                clearAnim = true
            )
        }
    }

    // The path segments of an in-app link, null for a web page
    private fun destinationOf(uri: Uri): List<String>? = when {
        uri.scheme == SCHEME && uri.host == HOST -> uri.pathSegments
        (uri.scheme == "https" || uri.scheme == "http") && uri.pathSegments.firstOrNull() == WEB_APP_PATH ->
            uri.pathSegments.drop(1)
        else -> null
    }

    // The subscription portal takes the user's Firebase ID token
    private fun handleManageAppsDeepLinkNavigation(activity: BaseActivity<*, *>) {
        val user = FirebaseAuth.getInstance().currentUser ?: return
        user.getIdToken(false).addOnSuccessListener(DeepLinkNavigatorHandleManageAppsDeepLinkNavigationClosure(activity))
    }
}
