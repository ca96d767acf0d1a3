package com.seltafen.fitness.ui.checkin.view

import androidx.fragment.app.Fragment
import com.seltafen.fitness.modules.home.viewmodel.HomeActivityViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** The home activity's view model, shared with the photo pager [fragment]. */
class CheckInPagerFragmentSpecialInlinedSharedViewModelDefaultClosure(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> HomeActivityViewModel {
    override fun invoke(): HomeActivityViewModel =
        fragment.getSharedViewModel(HomeActivityViewModel::class, qualifier, parameters)
}
