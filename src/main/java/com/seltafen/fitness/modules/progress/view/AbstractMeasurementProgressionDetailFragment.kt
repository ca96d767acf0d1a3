package com.seltafen.fitness.modules.progress.view

import android.view.View
import androidx.viewbinding.ViewBinding
import com.seltafen.fitness.modules.progress.cell.GraphLogCell
import com.seltafen.fitness.modules.progress.model.GraphEntryModel
import com.seltafen.fitness.modules.progress.model.GraphHeaderModel
import com.seltafen.fitness.modules.progress.viewmodel.MeasurementProgressionDetailViewModel
import com.seltafen.fitness.ui.core.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/** A measurement's trend: its graph against the target, its log and the change ([MeasurementProgressionDetailViewModel]). */
abstract class AbstractMeasurementProgressionDetailFragment<VB : ViewBinding> :
    BaseFragment<MeasurementProgressionDetailViewModel, VB>() {

    override val viewModel: MeasurementProgressionDetailViewModel by viewModel()

    override fun onPreparationFinished(view: View) {
        super.onPreparationFinished(view)
        viewModel.graphLiveData.observe(viewLifecycleOwner) { onGraphLoaded(it.first, it.second) }
        viewModel.headerLiveData.observe(viewLifecycleOwner) { onHeaderLoaded(it.header, it.isPositiveChange, it.isEndValueMax) }
        viewModel.logLiveData.observe(viewLifecycleOwner) { onLogLoaded(it) }
    }

    abstract fun onLogLoaded(logs: List<GraphLogCell>?)

    abstract fun onHeaderLoaded(headerModel: GraphHeaderModel, isPositiveChange: Boolean?, isEndValueMax: Boolean)

    abstract fun onGraphLoaded(graph: List<GraphEntryModel>, goal: Double?)
}
