package com.seltafen.fitness.modules.progress.view

import android.view.View
import androidx.viewbinding.ViewBinding
import com.seltafen.fitness.modules.progress.model.GraphEntryModel
import com.seltafen.fitness.modules.progress.model.GraphHeaderModel
import com.seltafen.fitness.modules.progress.viewmodel.StatsDetailViewModel
import com.seltafen.fitness.ui.core.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The detail of a trends card: its tabs, graph, log and header ([StatsDetailViewModel]). */
abstract class AbstractStatsDetailFragment<VB : ViewBinding> : BaseFragment<StatsDetailViewModel, VB>() {

    override val viewModel: StatsDetailViewModel by viewModel()

    override fun onPreparationFinished(view: View) {
        super.onPreparationFinished(view)
        viewModel.tabLiveData.observe(viewLifecycleOwner) { onTabLoaded(it) }
        viewModel.graphLiveData.observe(viewLifecycleOwner) { onGraphLoaded(it.first, it.second) }
        viewModel.headerLiveData.observe(viewLifecycleOwner) { onHeaderInfoLoaded(it) }
        viewModel.logLiveData.observe(viewLifecycleOwner) { onLogLoaded(it) }
    }

    abstract fun onLogLoaded(logs: List<Pair<String, String>>)

    abstract fun onHeaderInfoLoaded(graphHeaderModel: GraphHeaderModel)

    abstract fun onTabLoaded(typeList: List<Int>)

    abstract fun onGraphLoaded(graph: List<GraphEntryModel>, goal: Int)
}
