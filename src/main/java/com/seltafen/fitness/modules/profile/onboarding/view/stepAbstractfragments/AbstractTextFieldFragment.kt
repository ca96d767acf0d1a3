package com.seltafen.fitness.modules.profile.onboarding.view.stepAbstractfragments

import android.view.View
import androidx.viewbinding.ViewBinding
import com.seltafen.fitness.modules.profile.onboarding.viewmodel.OnBoardingViewModel
import com.seltafen.fitness.ui.core.BaseFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/** A number step of the onboarding questionnaire, on the questionnaire's view model. */
abstract class AbstractTextFieldFragment<VB : ViewBinding> : BaseFragment<OnBoardingViewModel, VB>() {

    override val viewModel: OnBoardingViewModel by sharedViewModel()

    /** The step at [index] of the questionnaire. */
    fun getData(index: Int): OnBoardingViewModel.OnBoardingDataModel = viewModel.getTextFieldData(index)

    fun changeVisibility(visibility: Int, vararg views: View) = views.forEach { it.visibility = visibility }
}
