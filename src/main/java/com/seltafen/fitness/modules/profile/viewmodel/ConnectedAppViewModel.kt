package com.seltafen.fitness.modules.profile.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.seltafen.fitness.R
import com.seltafen.fitness.modules.profile.cell.ConnectedAppCell
import com.seltafen.fitness.modules.profile.cell.ConnectedAppReminderCell
import com.seltafen.fitness.modules.profile.utils.keyToString
import com.seltafen.fitness.support.common.Event
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseViewModel
import com.seltafen.fitness.ui.data.FitnessTracker
import com.seltafen.fitness.ui.googlefit.GoogleFitApi
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.fitbit.FitBitApiManager

/** The connected-apps screen: the trackers (Google Fit or the Genius watch, Fitbit) and the wearable reminder. */
class ConnectedAppViewModel(private val app: Application) : BaseViewModel(app) {

    val connectedAppsLiveData = MutableLiveData<List<Cell>>()

    /** Whether Fitbit was unlinked, and the tracker to connect next (when switching trackers). */
    val fitbitDisconnectedLiveData = MutableLiveData<Event<Pair<Boolean, FitnessTracker?>>>()

    fun loadAvailableApps() {
        val googleFitName = if (TrainerRepository.getTrainer()?.isGeniusWatchEnabled() == true) {
            app.keyToString("geniusWatch", R.string.geniusWatch)
        } else app.getString(R.string.googleFit)
        val list = mutableListOf<Cell>(
            ConnectedAppCell(FitnessTracker.GOOGLE_FIT, googleFitName),
            ConnectedAppCell(FitnessTracker.FITBIT, app.getString(R.string.fitbit)),
        )
        if (TrainerRepository.getTrainer()?.showWearableConnectPopup() != false) {
            list += ConnectedAppReminderCell(UserRepository.getCurrentUser()?.user?.remind_wearable_connect ?: true)
        }
        connectedAppsLiveData.value = list
    }

    /** The reminder switch was flipped. */
    fun onReminderChanged(cell: ConnectedAppReminderCell) {
        cell.reminderEnabled = !cell.reminderEnabled
        UserRepository.getCurrentUser()?.user?.remind_wearable_connect = cell.reminderEnabled
        UserRepository.updateWearableReminder(cell.reminderEnabled)
    }

    /** Unlinks Fitbit; [next] is the tracker the user asked for instead, if any. */
    fun disconnectFitBit(next: FitnessTracker? = null) {
        val user = UserRepository.getCurrentUser()?.user
        if (user == null) {
            fitbitDisconnectedLiveData.value = Event(false to next)
            return
        }
        FitBitApiManager.saveUserAccessToken(null)
        user.fitBitInfo = null
        fitbitDisconnectedLiveData.value = Event(true to next)
    }

    /** Lists [tracker] among the user's connected wearables, or takes it off, as it is connected now. */
    fun updateProfileWearables(tracker: FitnessTracker) {
        val connected = when (tracker) {
            FitnessTracker.GOOGLE_FIT -> GoogleFitApi.checkGoogleFitStatus(app)
            FitnessTracker.FITBIT -> FitBitApiManager.isAuthorized()
        }
        if (connected) {
            UserRepository.updateProfileWearables(listOf(tracker.value), emptyList())
        } else {
            UserRepository.updateProfileWearables(emptyList(), listOf(tracker.value))
        }
    }
}
