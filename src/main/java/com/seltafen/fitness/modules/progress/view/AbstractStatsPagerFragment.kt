package com.seltafen.fitness.modules.progress.view

import android.view.View
import androidx.viewbinding.ViewBinding
import com.seltafen.fitness.modules.progress.viewmodel.StatsPagerViewModel
import com.seltafen.fitness.modules.progress.viewmodel.StatsTabModel
import com.seltafen.fitness.ui.core.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The trends: a page per week or month of the plan ([StatsPagerViewModel]), or an error when there is none. */
abstract class AbstractStatsPagerFragment<VB : ViewBinding> : BaseFragment<StatsPagerViewModel, VB>() {

    override val viewModel: StatsPagerViewModel by viewModel()

    override fun onPreparationFinished(view: View) {
        super.onPreparationFinished(view)
        viewModel.dateRangeLiveData.observe(viewLifecycleOwner) { resource ->
            val range = resource.data()
            if (resource.isSuccessful && !range.isNullOrEmpty()) onDateRangeChanged(range) else showDateRangeError()
        }
        viewModel.loadRange()
    }

    abstract fun onDateRangeChanged(dateRange: MutableList<StatsTabModel>)

    abstract fun showDateRangeError()
}
