// Stand-in for the app's HubSpot client (com.seltafen.repository.hubspot.HubSpotManager), which sends the
// user's behavioural events ("client_logged_water" …) to HubSpot; HubSpot is not served here. Each event is
// written to the log with the signed-in user it is for.
package com.seltafen.repository.hubspot

import com.seltafen.repository.core.UserRepository
import timber.log.Timber

object HubSpotManager {

    fun logHubSpotEvent(eventName: String) {
        Timber.i("HubSpot event %s for user %s", eventName, UserRepository.getCurrentUser()?.id)
    }
}
