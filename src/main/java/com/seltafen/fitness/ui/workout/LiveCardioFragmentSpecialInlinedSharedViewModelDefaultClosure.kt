/*
 * Wraps a Koin shared view model lookup in a no-argument function so it can be called lazily
 * later. Each invoke repeats the lookup against the stored fragment with the same qualifier and
 * parameters.
 */
package com.seltafen.fitness.ui.workout

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.seltafen.fitness.modules.workout.viewmodel.WorkoutDetailViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [WorkoutDetailViewModel] shared with the fragment's activity.
 */
class LiveCardioFragmentSpecialInlinedSharedViewModelDefaultClosure(
    private val thisSharedViewModel: Fragment,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ViewModel {
    /**
     * The return type is plain ViewModel, so callers cast it to WorkoutDetailViewModel.
     */
    override operator fun invoke(): ViewModel =
        thisSharedViewModel.getSharedViewModel(WorkoutDetailViewModel::class, qualifier, parameters)
}
