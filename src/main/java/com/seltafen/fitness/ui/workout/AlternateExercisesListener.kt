package com.seltafen.fitness.ui.workout

import com.seltafen.fitness.R
import com.seltafen.fitness.modules.workout.WorkoutDetailCardExerciseCell
import com.seltafen.fitness.ui.workout.workoutdetailhome.AlternateExercisePickerFragment

// What a rest page does with the alternatives of the next exercise: the picker, or an error when there are none
fun alternateExercisesListener(fragment: RestFragment): (List<WorkoutDetailCardExerciseCell>) -> Unit = { list ->
    if (list.isNotEmpty()) {
        fragment.liveViewModel.requestPause()
        AlternateExercisePickerFragment.instance(ArrayList(list)).show(fragment.parentFragmentManager, "AlternateExercisePickerFragment")
    } else {
        fragment.showToast(fragment.getString(R.string.errorMessage))
    }
}
