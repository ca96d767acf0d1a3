package com.seltafen.fitness.ui.workout.socialshare

import android.app.Application
import com.seltafen.fitness.ui.workout.BaseWorkoutViewModel
import com.seltafen.repository.prefs.AppPreference
import java.io.File

/** The share screen of a workout result: the photo taken for it is removed once it has been shared. */
class SocialShareViewModel(app: Application, appPreference: AppPreference) : BaseWorkoutViewModel(app, appPreference) {

    fun deleteFile(path: String): Boolean = File(path).let { it.exists() && it.delete() }
}
