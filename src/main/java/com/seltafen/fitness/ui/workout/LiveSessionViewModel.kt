package com.seltafen.fitness.ui.workout

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.Timestamp
import com.seltafen.repository.components.WorkoutDayWiseWrap
import com.seltafen.repository.core.WorkoutDayWiseRepository
import com.seltafen.repository.prefs.AppPreference
import java.util.Date

/**
 * A session being done page by page (a guided workout, a cardio session): the page being done, starting, pausing
 * and resuming, and the pause that follows the app going away.
 */
abstract class LiveSessionViewModel(app: Application, appPreference: AppPreference) : BaseWorkoutViewModel(app, appPreference) {

    // the local copy of the day's progress, kept observed while the screen is up
    val dayMediatorLiveData = MediatorLiveData<WorkoutDayWiseWrap?>()
    val activeIndexLiveData = MutableLiveData<Int>()
    val startWorkoutLiveData = MutableLiveData<Boolean>()
    val pauseListener = MutableLiveData<Boolean>()
    val delayedPauseLiveData = MutableLiveData<Boolean>()

    var activeIndex: Int = 0
        protected set

    protected var started = false
        private set

    private val handler = Handler(Looper.getMainLooper())
    private var delayedPaused = false
    private val delayedPause = Runnable {
        delayedPaused = true
        delayedPauseLiveData.value = true
    }

    init {
        dayMediatorLiveData.addSource(dayWiseLiveData) { dayMediatorLiveData.value = it }
    }

    // After the screen's countdown the session runs; its start time is kept
    protected fun start() {
        started = true
        WorkoutDayWiseRepository.localCopy?.dayWise?.let { if (it.start_time == null) it.start_time = Timestamp(Date()) }
        startWorkoutLiveData.value = true
    }

    fun updateDuration(seconds: Int) {
        WorkoutDayWiseRepository.localCopy?.dayWise?.duration = seconds
    }

    // The screen went away: the session pauses unless it comes back at once
    fun requestDelayedPause() {
        handler.removeCallbacks(delayedPause)
        handler.postDelayed(delayedPause, 1000)
    }

    fun cancelDelayedPause() {
        handler.removeCallbacks(delayedPause)
    }

    // the session was paused while away: the paused screen shows on return
    fun showPausedState(): Boolean = delayedPaused.also { delayedPaused = false }

    // Done: the day's progress is complete and the screen shows the summary
    protected fun finishSession() {
        markComplete()
        workoutFinishLiveData.value = true
    }

    override fun onCleared() {
        handler.removeCallbacks(delayedPause)
        super.onCleared()
    }
}

// Makes a session's view model (with the app and its preferences) for ViewModelProviders
open class SessionViewModelFactory(private val make: () -> ViewModel) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = make() as T
}
