package com.seltafen.fitness.modules.profile.onboarding.view.stepAbstractfragments

import androidx.viewbinding.ViewBinding
import com.seltafen.fitness.modules.profile.onboarding.viewmodel.OnBoardingViewModel
import com.seltafen.fitness.ui.core.BaseFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/** A scale step of the onboarding questionnaire, on the questionnaire's view model. */
abstract class AbstractScaleFragment<VB : ViewBinding> : BaseFragment<OnBoardingViewModel, VB>() {

    override val viewModel: OnBoardingViewModel by sharedViewModel()

    /** The step at [index] of the questionnaire. */
    fun getData(index: Int): OnBoardingViewModel.ScaleModel = viewModel.getScaleData(index)
}
