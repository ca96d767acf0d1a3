package com.seltafen.fitness.ui.workout

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.seltafen.fitness.modules.workout.CardioType
import com.seltafen.repository.core.WorkoutDayWiseRepository
import com.seltafen.repository.data.Workout
import com.seltafen.repository.data.duration
import com.seltafen.repository.prefs.AppPreference

/**
 * A cardio session: an interval (HIIT) session runs its warm-up, its rounds of high intensity and steady state and
 * its cool-down one timed page after another; a steady (LISS) session is one page timed over its duration (or
 * open, for a distance) until the user ends it. The day's progress counts the pages (for LISS, the seconds) done.
 */
class LiveCardioViewModel(app: Application, private val appPreference: AppPreference) :
    LiveSessionViewModel(app, appPreference) {

    class PrefViewModelFactory(mApplication: Application, appPreference: AppPreference) :
        SessionViewModelFactory({ LiveCardioViewModel(mApplication, appPreference) })

    private var cells: List<CardioCell> = emptyList()
    private var counter: Countdown? = null

    val stateCellsLiveData = MutableLiveData<List<CardioCell>>()
    val upcomingCellLiveData = MutableLiveData<CardioCell?>()
    // the seconds left of the page (of a LISS session: of its duration)
    val cardioTimerLiveData = MutableLiveData<Int>()

    // the time the progress ring of a session without duration or distance goes round in
    val nonDurationDountdownValue: Int = 30 * 60

    val activeCell: CardioCell? get() = cells.getOrNull(activeIndex)

    private val isLiss: Boolean get() = workout?.subType == CardioType.LISS.value

    fun setUp(workout: Workout, dayId: String) {
        if (this.workout != null) return
        this.dayId = dayId
        dayWiseLiveData.observeForever(dayObserver)
        initDayWise(workout)
    }

    private val dayObserver = androidx.lifecycle.Observer<com.seltafen.repository.components.WorkoutDayWiseWrap?> { wrap ->
        val workout = workout ?: return@Observer
        if (cells.isNotEmpty() || wrap == null) return@Observer
        cells = if (isLiss) listOf(CardioCell(workout, null, CardioType.LISS.value, showEndWorkout = true)) else intervals(workout)
        val dayWise = wrap.dayWise
        dayWise.exCount = if (isLiss) workout.duration ?: 0 else cells.size
        activeIndex = if (isLiss) 0 else dayWise.completed.coerceIn(0, (cells.size - 1).coerceAtLeast(0))
        stateCellsLiveData.value = cells
        showActive()
    }

    // warm-up, each round's high intensity and steady state, cool-down: the parts with a time
    private fun intervals(workout: Workout): List<CardioCell> {
        val list = ArrayList<CardioCell>()
        workout.warmUp?.takeIf { it.duration() > 0 }?.let { list.add(CardioCell(workout, it, CardioHIITType.WARM_UP.value)) }
        for (round in 0 until (workout.rounds ?: 1).coerceAtLeast(1)) {
            workout.highIntensity?.takeIf { it.duration() > 0 }?.let { list.add(CardioCell(workout, it, CardioHIITType.HIGH_INTENSITY.value, round)) }
            workout.steadyState?.takeIf { it.duration() > 0 }?.let { list.add(CardioCell(workout, it, CardioHIITType.STEADY_STATE.value, round)) }
        }
        workout.coolDown?.takeIf { it.duration() > 0 }?.let { list.add(CardioCell(workout, it, CardioHIITType.COOL_DOWN.value)) }
        return list
    }

    fun startCardio() {
        if (started) return
        start()
        startTimer()
    }

    private fun showActive() {
        activeIndexLiveData.value = activeIndex
        upcomingCellLiveData.value = cells.getOrNull(activeIndex + 1)
        if (started) startWorkoutLiveData.value = true
    }

    // The page's time counts down; a LISS session without duration counts nothing
    private fun startTimer() {
        counter?.cancel()
        val cell = activeCell ?: return
        val seconds = cell.cardioWorkout?.duration()
            ?: ((workout?.duration ?: 0) - (WorkoutDayWiseRepository.localCopy?.dayWise?.completed ?: 0)).takeIf { (workout?.duration ?: 0) > 0 }
            ?: return
        counter = Countdown(seconds, { cardioTimerLiveData.value = it }) { moveToNext() }.also {
            if (pauseListener.value != true) it.start()
        }
    }

    // The page is done: the next one, or the end of the session
    fun moveToNext() {
        counter?.cancel()
        val dayWise = WorkoutDayWiseRepository.localCopy?.dayWise
        if (!isLiss) dayWise?.completed = (activeIndex + 1).coerceAtMost(cells.size)
        if (activeIndex >= cells.lastIndex) {
            finishSession()
            return
        }
        saveState()
        activeIndex++
        showActive()
        startTimer()
    }

    fun jumpToPrevious() {
        if (activeIndex == 0) return
        activeIndex--
        WorkoutDayWiseRepository.localCopy?.dayWise?.completed = activeIndex
        showActive()
        startTimer()
    }

    // a LISS session's progress is its seconds done
    fun updateCompleted(seconds: Int) {
        WorkoutDayWiseRepository.localCopy?.dayWise?.completed = seconds
    }

    fun requestPause() {
        counter?.pause()
        pauseListener.value = true
    }

    fun requestResume() {
        pauseListener.value = false
        if (started) counter?.start()
    }

    override fun onCleared() {
        counter?.cancel()
        dayWiseLiveData.removeObserver(dayObserver)
        super.onCleared()
    }
}
