package com.seltafen.fitness.modules.profile.view.userprofilefragments

import android.view.View
import androidx.viewbinding.ViewBinding
import com.seltafen.fitness.modules.profile.viewmodel.ProfileSettingViewModel
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The settings screen: loads its rows and hands them to [onGetListResponse]. */
abstract class AbstractProfileSettingFragment<T : ViewBinding> : BaseFragment<ProfileSettingViewModel, T>() {

    override val viewModel: ProfileSettingViewModel by viewModel()

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        viewModel.settingsLiveData.observe(viewLifecycleOwner) { onGetListResponse(it) }
    }

    override fun onPreparationFinished(view: View) {
        super.onPreparationFinished(view)
        viewModel.loadSettings()
    }

    abstract fun onGetListResponse(list: List<Cell>)

    abstract fun onError(errorMessage: String)
}
