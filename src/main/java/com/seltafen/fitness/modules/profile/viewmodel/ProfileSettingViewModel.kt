package com.seltafen.fitness.modules.profile.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.google.firebase.messaging.FirebaseMessaging
import com.seltafen.fitness.R
import com.seltafen.fitness.modules.profile.cell.usersettings.SettingNotificationCell
import com.seltafen.fitness.modules.profile.cell.usersettings.SettingUnitSystemCell
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseViewModel
import com.seltafen.repository.core.UserRepository

/** The settings screen: the user's unit system and whether push notifications are on. */
class ProfileSettingViewModel(private val app: Application) : BaseViewModel(app) {

    val settingsLiveData = MutableLiveData<List<Cell>>()

    fun loadSettings() {
        val notificationsOn = try {
            FirebaseMessaging.getInstance().isAutoInitEnabled
        } catch (e: IllegalStateException) {
            false
        }
        settingsLiveData.value = listOf(
            SettingUnitSystemCell(UNIT_SYSTEM, UserRepository.getCurrentUser()?.getUnitSystemName().orEmpty()),
            SettingNotificationCell(app.getString(R.string.notifications), notificationsOn),
        )
    }

    companion object {
        /** The key of the unit system row (the settings screen opens the unit system screen for it). */
        const val UNIT_SYSTEM = "Unit System"
    }
}
