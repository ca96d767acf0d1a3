package com.seltafen.fitness.ui.workout.workoutdetailhome

import android.content.DialogInterface
import androidx.lifecycle.ViewModelProviders
import com.seltafen.fitness.modules.workout.WorkoutDetailCardExerciseCell
import com.seltafen.fitness.ui.workout.LiveWorkoutViewModel
import com.seltafen.repository.prefs.AppPreference
import org.koin.android.ext.android.inject

/** The alternatives of an exercise during a guided workout: the pick changes it for the rest of the workout. */
class AlternateExercisePickerFragment : AlternateChoicesSheet() {

    private val appPreference: AppPreference by inject()

    private val liveViewModel: LiveWorkoutViewModel by lazy {
        ViewModelProviders.of(requireParentFragment(), LiveWorkoutViewModel.PrefViewModelFactory(requireActivity().application, appPreference))
            .get(LiveWorkoutViewModel::class.java)
    }

    override fun onPicked(choice: WorkoutDetailCardExerciseCell) = liveViewModel.switchToAlternate(choice)

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        liveViewModel.requestResume()
    }

    companion object {
        fun instance(choices: ArrayList<WorkoutDetailCardExerciseCell>): AlternateExercisePickerFragment =
            AlternateExercisePickerFragment().also { it.choices = choices }
    }
}
