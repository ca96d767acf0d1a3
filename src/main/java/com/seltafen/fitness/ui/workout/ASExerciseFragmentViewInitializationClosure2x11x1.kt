/*
 * Callback that receives alternate exercise cells for the exercise screen. A non-empty list pauses
 * the live session and opens a picker dialog on the parent fragment manager; an empty list shows
 * the error toast instead.
 */
package com.seltafen.fitness.ui.workout

import com.seltafen.fitness.R
import com.seltafen.fitness.modules.workout.WorkoutDetailCardExerciseCell
import com.seltafen.fitness.ui.workout.workoutdetailhome.AlternateExercisePickerFragment

internal class ASExerciseFragmentViewInitializationClosure2x11x1(private val exerciseFragment: ASExerciseFragment) :
  (List<WorkoutDetailCardExerciseCell>) -> Unit {
  override fun invoke(list: List<WorkoutDetailCardExerciseCell>) {
    if (list.isNotEmpty()) {
      // Pause is requested before the dialog appears.
      exerciseFragment.liveViewModel.requestPause()
      val alternateExercisePickerFragment =
        AlternateExercisePickerFragment.instance(ArrayList(list))
      alternateExercisePickerFragment.show(
        exerciseFragment.parentFragmentManager,
        "AlternateExercisePickerFragment",
      )
    } else {
      exerciseFragment.showToast(exerciseFragment.getString(R.string.errorMessage))
    }
  }
}
