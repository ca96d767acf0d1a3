package com.seltafen.fitness.ui.workout.workoutdetailhome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.seltafen.fitness.common.framents.BaseBottomSheetFragment
import com.seltafen.fitness.databinding.DialogAlternateExercisesBinding
import com.seltafen.fitness.modules.workout.WorkoutDetailCardExerciseCell
import com.seltafen.fitness.modules.workout.viewmodel.WorkoutDetailViewModel
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.workout.workoutdetailhome.adapter.delegate.WorkoutDetailCardExerciseDelegate
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The choices for an exercise of a workout (the exercise and its alternatives), the one done now marked; picking
 * one makes it [onPicked].
 */
abstract class AlternateChoicesSheet : BaseBottomSheetFragment<DialogAlternateExercisesBinding>() {

    // the choices, given when the sheet is made
    var choices: List<WorkoutDetailCardExerciseCell> = emptyList()

    abstract fun onPicked(choice: WorkoutDetailCardExerciseCell)

    override fun getBindingView(inflater: LayoutInflater, container: ViewGroup?) =
        DialogAlternateExercisesBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = _binding ?: return
        binding.tvTitle.text = getString(com.seltafen.fitness.R.string.exerciseAlternatives)
        val adapter = ChoicesAdapter(WorkoutDetailCardExerciseDelegate({
            onPicked(it)
            dismiss()
        }, null))
        adapter.items = choices
        binding.rvAlternates.layoutManager = LinearLayoutManager(requireContext())
        binding.rvAlternates.adapter = adapter
    }
}

private class ChoicesAdapter(delegate: WorkoutDetailCardExerciseDelegate) : ListDelegationAdapter<List<Cell>>() {
    init {
        delegatesManager.addDelegate(delegate)
    }
}

/** The alternatives of an exercise in the workout detail: the pick shows in the detail and in the workout. */
class AlternateExercisesFragment : AlternateChoicesSheet() {

    private val viewModel: WorkoutDetailViewModel by sharedViewModel()

    override fun onPicked(choice: WorkoutDetailCardExerciseCell) = viewModel.switchToAlternate(choice)

    companion object {
        fun instance(choices: ArrayList<WorkoutDetailCardExerciseCell>): AlternateExercisesFragment =
            AlternateExercisesFragment().also { it.choices = choices }
    }
}
