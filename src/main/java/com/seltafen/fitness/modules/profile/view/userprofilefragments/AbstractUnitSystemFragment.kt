package com.seltafen.fitness.modules.profile.view.userprofilefragments

import android.view.View
import androidx.viewbinding.ViewBinding
import com.seltafen.fitness.modules.profile.viewmodel.UnitSystemViewModel
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseFragment
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.util.UnitUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The unit system screen: a copy of the user to edit, the list of systems, and storing the choice. */
abstract class AbstractUnitSystemFragment<T : ViewBinding> : BaseFragment<UnitSystemViewModel, T>() {

    override val viewModel: UnitSystemViewModel by viewModel()

    override fun onPreparationFinished(view: View) {
        super.onPreparationFinished(view)
        UserRepository.initLocalCopy()
        viewModel.unitSystemLiveData.observe(viewLifecycleOwner) { setListData(it) }
        fetchUnitSystemData(UnitUtils.selectedUnitMeasure)
    }

    fun fetchUnitSystemData(selected: String) = viewModel.fetchUnitSystemData(selected)

    fun setUserSelectedUnitOnFirebase(selected: String) = viewModel.setUserSelectedUnit(selected)

    abstract fun setListData(list: List<Cell>)
}
