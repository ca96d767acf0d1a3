/*
 * Observer for the EMOM timer that reuses the AMRAP views. It shows the container for times of
 * zero or more and sets the label to the uppercased emom string.
 */
package com.seltafen.fitness.ui.workout

import com.seltafen.fitness.databinding.FragmentLiveWorkoutBinding
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.R

internal class LiveWorkoutFragmentSetupViewModelObserverClosure17(
    private val binding: FragmentLiveWorkoutBinding,
    private val fragment: LiveWorkoutFragment
) :
    Function1<Int, Unit> {
    override operator fun invoke(time: Int) {
        Visibility(time >= 0, binding.amrapContainer)
        binding.tvAmrap.text = fragment.getString(R.string.emom).uppercase()
        binding.tvAmrapTime.text = time.formatMinutesOfExercise()
    }
}
