/*
 * Tracks completion percentages for a day's workout cells. getWorkoutAggregate switches onto the
 * repository's workout stream and caches each successful aggregate in an internal LiveData, which
 * it returns. updateList reads that cache, so it does nothing until the returned LiveData has been
 * observed and received a success.
 */
package com.seltafen.fitness.modules.home.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.seltafen.fitness.modules.home.cell.homeActivity.WorkoutCell
import com.seltafen.fitness.ui.core.BaseScopeViewModel
import com.seltafen.repository.components.WorkoutAggregateWrap
import com.seltafen.repository.core.AggregateRepository
import com.seltafen.repository.data.WorkoutProgress

class WorkoutListViewModel(app: Application) : BaseScopeViewModel(app) {

    private val workoutAggregateLiveData = MutableLiveData<WorkoutAggregateWrap>()

    private val workoutAggregateWrap: WorkoutAggregateWrap?
        get() = workoutAggregateLiveData.value

    fun getWorkoutAggregate(): LiveData<WorkoutAggregateWrap> {
        return Transformations.switchMap(AggregateRepository.observeWorkout()) { response ->
            if (response.isSuccessful()) workoutAggregateLiveData.value = response.data as WorkoutAggregateWrap
            workoutAggregateLiveData
        }
    }

    fun updateList(dayId: String, cells: List<WorkoutCell>) {
        workoutAggregateWrap?.let {
            for (cell in cells) {
                // Keys join day and workout id, e.g. "d1:w7"; cells without an entry are reset to
                // 0.0.
                it.map.get("$dayId:${cell.workout.workout?.id}")?.let { progress ->
                    cell.workout.workoutProgressPercent = getExercisesProgress(progress)
                } ?: kotlin.run { cell.workout.workoutProgressPercent = 0.0 }
            }

        }
    }

    private fun getExercisesProgress(workoutProgress: WorkoutProgress) =
        workoutProgress.run {
            val total = exerciseCount?.toDouble() ?: 0.0
            // For example, 3 of 12 exercises completed gives 25.0; a missing or zero count gives
            // 0.0 instead of dividing by zero.
            if (total == 0.0) 0.0 else (completed?.toDouble() ?: 0.0) / total * 100
        }
}
