package com.seltafen.fitness.ui.home

import androidx.lifecycle.ViewModelStoreOwner
import com.seltafen.fitness.ui.core.BaseViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the log-workout sheet's BaseViewModel.
class LogWorkoutFragmentSpecialInlinedViewModelDefaultClosure(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> BaseViewModel {
    override operator fun invoke(): BaseViewModel =
        owner.getViewModel(BaseViewModel::class, qualifier, parameters)
}
