package com.seltafen.fitness.ui.home

import androidx.lifecycle.ViewModelStoreOwner
import com.seltafen.fitness.modules.home.viewmodel.HomeFragmentViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the workout list screen's HomeFragmentViewModel.
class WorkoutListActivitySpecialInlinedViewModelDefaultClosure(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> HomeFragmentViewModel {
    override operator fun invoke(): HomeFragmentViewModel =
        owner.getViewModel(HomeFragmentViewModel::class, qualifier, parameters)
}
