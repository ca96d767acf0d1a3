/*
 * Handles a day-wise workout load result. For a manual workout, or when no shared local copy
 * exists yet, it stores a copy of the loaded data in WorkoutDayWiseRepository.localCopy or asks
 * the model to create one. It then notifies the model and posts the copy. In all other cases the
 * result is ignored.
 */
package com.seltafen.fitness.ui.workout

import com.seltafen.fitness.modules.home.HomeDataUtils
import com.seltafen.fitness.support.common.Resource
import com.seltafen.repository.components.WorkoutDayWiseWrap
import com.seltafen.repository.core.WorkoutDayWiseRepository
import com.seltafen.repository.data.Workout

internal class BaseWorkoutViewModelInitDayWiseClosure(
  private val workout: Workout,
  private val model: BaseWorkoutViewModel,
  private val workoutDayWiseId: String,
) : (Resource<WorkoutDayWiseWrap>) -> Unit {
  override fun invoke(result: Resource<WorkoutDayWiseWrap>) {
    val workoutType = workout.type
    if (workoutType == HomeDataUtils.WorkoutTypes.MANUAL.value || WorkoutDayWiseRepository.localCopy == null) {
      // A failed result and a successful result with no data both fall back to
      // createDayWiseLocalCopy.
      if (!result.isSuccessful) {
        model.createDayWiseLocalCopy(workoutDayWiseId)
      } else {
        val dayWiseWrap = result.data()
        if (dayWiseWrap != null) {
          // A new wrap holding dayWise.copy() becomes the shared local copy.
          WorkoutDayWiseRepository.localCopy =
            WorkoutDayWiseWrap(dayWiseWrap.id, dayWiseWrap.remotePath, dayWiseWrap.dayWise.copy())
        } else {
          model.createDayWiseLocalCopy(workoutDayWiseId)
        }
      }
      model.onDayWiseCopy()

      // postValue delivers whatever localCopy holds at this point, on the main thread.
      model.dayWiseLiveData.postValue(WorkoutDayWiseRepository.localCopy)
    }
  }
}
