package com.seltafen.fitness.modules.progress.view

import android.view.View
import androidx.viewbinding.ViewBinding
import com.seltafen.fitness.modules.progress.cell.StatsExerciseCell
import com.seltafen.fitness.modules.progress.model.GraphHeaderModel
import com.seltafen.fitness.modules.progress.model.GraphMultiEntryModel
import com.seltafen.fitness.modules.progress.viewmodel.ExerciseProgressionDetailViewModel
import com.seltafen.fitness.ui.core.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/** An exercise's progression by kind of log: tabs, graph, log and change ([ExerciseProgressionDetailViewModel]). */
abstract class AbstractExerciseProgressionDetailFragment<VB : ViewBinding> :
    BaseFragment<ExerciseProgressionDetailViewModel, VB>() {

    override val viewModel: ExerciseProgressionDetailViewModel by viewModel()

    override fun onPreparationFinished(view: View) {
        super.onPreparationFinished(view)
        viewModel.tabLiveData.observe(viewLifecycleOwner) { onTabLoaded(it) }
        viewModel.graphLiveData.observe(viewLifecycleOwner) { onGraphLoaded(it.first, it.second) }
        viewModel.headerLiveData.observe(viewLifecycleOwner) { onHeaderInfoLoaded(it.header, it.isPositive) }
        viewModel.logLiveData.observe(viewLifecycleOwner) { onLogLoaded(it) }
    }

    abstract fun onLogLoaded(logs: List<StatsExerciseCell>)

    abstract fun onHeaderInfoLoaded(headerModel: GraphHeaderModel, isPositive: Boolean?)

    abstract fun onTabLoaded(tabList: List<String>)

    abstract fun onGraphLoaded(graph: List<GraphMultiEntryModel>, goal: Int)
}
