package com.seltafen.fitness.modules.profile.view.userprofilefragments

import android.view.View
import androidx.viewbinding.ViewBinding
import com.seltafen.fitness.modules.progress.viewmodel.MeasurementTargetViewModel
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The targets of the tracked measurements ([MeasurementTargetViewModel]), a field each. */
abstract class AbstractMeasurementTargetFragment<VB : ViewBinding> : BaseFragment<MeasurementTargetViewModel, VB>() {

    override val viewModel: MeasurementTargetViewModel by viewModel()

    override fun onPreparationFinished(view: View) {
        super.onPreparationFinished(view)
        viewModel.getMeasurementTargetList().observe(viewLifecycleOwner) { onGetMeasurementTargetListResponse(it) }
    }

    abstract fun onGetMeasurementTargetListResponse(list: List<Cell>)
}
