package com.seltafen.fitness.ui.workout

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.firebase.Timestamp
import com.seltafen.fitness.modules.home.HomeDataUtils
import com.seltafen.fitness.support.common.Resource
import com.seltafen.fitness.ui.core.BaseScopeViewModel
import com.seltafen.repository.components.ODWorkoutAggregateWrap
import com.seltafen.repository.components.WorkoutAggregateWrap
import com.seltafen.repository.components.WorkoutDayWiseWrap
import com.seltafen.repository.core.AggregateRepository
import com.seltafen.repository.core.PlanRepository
import com.seltafen.repository.core.WorkoutDayWiseRepository
import com.seltafen.repository.data.AGGREGATES
import com.seltafen.repository.data.ODWorkoutAggregate
import com.seltafen.repository.data.Workout
import com.seltafen.repository.data.WorkoutDayWise
import com.seltafen.repository.data.WorkoutProgress
import com.seltafen.repository.platform.data.domain.WorkoutSource
import com.seltafen.repository.prefs.AppPreference
import java.util.Date

/**
 * A workout being done or logged: its day-wise document ("<day>:<workout>:workout:<plan|free>") is edited on the
 * repository's local copy and written back, with the plan's workout aggregate (scheduled workouts) or on-demand
 * aggregate (explore and manual ones) that the home and detail screens read.
 */
open class BaseWorkoutViewModel(val app: Application, private val appPreference: AppPreference) : BaseScopeViewModel(app) {

    var workout: Workout? = null
    var dayId: String? = null

    // the local copy, once it is there
    val dayWiseLiveData = MutableLiveData<WorkoutDayWiseWrap?>()

    // the workout was finished (marked complete)
    val workoutFinishLiveData = MutableLiveData<Boolean>()

    private var dayWiseSource: LiveData<Resource<WorkoutDayWiseWrap>>? = null
    private var dayWiseObserver: Observer<Resource<WorkoutDayWiseWrap>>? = null

    fun dayWiseIdOf(workout: Workout?): String {
        val planId = PlanRepository.getActivePlan()?.id ?: "free"
        return "$dayId:${workout?.id}:workout:$planId"
    }

    // Reads the workout's day-wise document once into the local copy (a new one when there is none)
    fun initDayWise(workout: Workout) {
        this.workout = workout
        val id = dayWiseIdOf(workout)
        // the copy in the works is this workout's on this day: it goes on; another one is left
        WorkoutDayWiseRepository.localCopy?.let { copy ->
            if (copy.id == id && workout.type != HomeDataUtils.WorkoutTypes.MANUAL.value) {
                onDayWiseCopy()
                dayWiseLiveData.value = copy
                return
            }
            WorkoutDayWiseRepository.localCopy = null
        }
        val closure = BaseWorkoutViewModelInitDayWiseClosure(workout, this, id)
        val source = WorkoutDayWiseRepository.getWorkoutDayWiseById(id)
        val observer = object : Observer<Resource<WorkoutDayWiseWrap>> {
            override fun onChanged(value: Resource<WorkoutDayWiseWrap>) {
                source.removeObserver(this)
                closure.invoke(value)
            }
        }
        dayWiseSource = source
        dayWiseObserver = observer
        source.observeForever(observer)
    }

    fun createDayWiseLocalCopy(id: String) {
        val wo = workout
        val dayWise = WorkoutDayWise(
            type = wo?.type,
            workoutId = "$dayId:${wo?.id}",
            plan_id = PlanRepository.getActivePlan()?.id ?: "free",
            source = wo?.source ?: WorkoutSource.SCHEDULE.value,
            date = Timestamp(Date()),
            meta = wo,
        )
        WorkoutDayWiseRepository.localCopy = WorkoutDayWiseWrap.makeCopy(id, dayWise)
    }

    // The local copy is ready
    open fun onDayWiseCopy() {}

    // Writes the local copy and its progress entry
    fun saveState() {
        val wrap = WorkoutDayWiseRepository.localCopy ?: return
        WorkoutDayWiseRepository.save(wrap)
        val dayWise = wrap.dayWise
        val workoutId = workout?.id ?: return
        val day = wrap.id.substringBefore(':')
        if (dayWise.source == WorkoutSource.SCHEDULE.value || dayWise.source == null) {
            AggregateRepository.update(
                WorkoutAggregateWrap(
                    AGGREGATES.WORKOUT.value, AggregateRepository.activeAggregateOf(AGGREGATES.WORKOUT.value),
                    hashMapOf("$day:$workoutId" to WorkoutProgress(dayWise.exCount, dayWise.completed, dayWise._complete))
                )
            )
        } else {
            AggregateRepository.update(
                ODWorkoutAggregateWrap(
                    AGGREGATES.OD_WORKOUT.value, AggregateRepository.activeAggregateOf(AGGREGATES.OD_WORKOUT.value),
                    hashMapOf(day to hashMapOf(workoutId to ODWorkoutAggregate(dayWise.meta, dayWise.source)))
                )
            )
        }
    }

    // Finishes the workout: all of it done (the screen that asks for it tells workoutFinishLiveData)
    open fun markComplete() {
        WorkoutDayWiseRepository.localCopy?.dayWise?.apply {
            completed = exCount
            _complete = true
            end_time = Timestamp(Date())
        }
        saveState()
    }

    // Keeps what was done to go on later
    open fun completeLater() {
        WorkoutDayWiseRepository.localCopy?.dayWise?.end_time = Timestamp(Date())
        saveState()
        WorkoutDayWiseRepository.localCopy = null
    }

    // Quits without keeping anything of this session
    open fun purgeDayWise() {
        val wrap = WorkoutDayWiseRepository.localCopy ?: return
        if (!wrap.dayWise._complete) WorkoutDayWiseRepository.delete(wrap)
        WorkoutDayWiseRepository.localCopy = null
    }

    override fun onCleared() {
        dayWiseObserver?.let { dayWiseSource?.removeObserver(it) }
        super.onCleared()
    }
}
