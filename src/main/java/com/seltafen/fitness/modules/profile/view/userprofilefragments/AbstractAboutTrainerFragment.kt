package com.seltafen.fitness.modules.profile.view.userprofilefragments

import android.view.View
import androidx.viewbinding.ViewBinding
import com.seltafen.fitness.modules.profile.viewmodel.AboutTrainerViewModel
import com.seltafen.fitness.support.model.DataState
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/** About the trainer (argument "assign_trainer": the staff member assigned to the user rather than the company). */
abstract class AbstractAboutTrainerFragment<T : ViewBinding> : BaseFragment<AboutTrainerViewModel, T>() {

    override val viewModel: AboutTrainerViewModel by viewModel()

    override fun onPreparationFinished(view: View) {
        super.onPreparationFinished(view)
        viewModel.profileListLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is DataState.Success -> onGetProfileResponse(it.data)
                is DataState.Failure -> onError(it.errorMessage)
            }
        }
        viewModel.getProfile(arguments?.getBoolean("assign_trainer", false) == true)
    }

    abstract fun onGetProfileResponse(list: List<Cell>)

    abstract fun onError(errorMessage: String)
}
