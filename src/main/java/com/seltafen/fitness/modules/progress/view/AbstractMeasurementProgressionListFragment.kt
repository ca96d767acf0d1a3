package com.seltafen.fitness.modules.progress.view

import android.view.View
import androidx.viewbinding.ViewBinding
import com.seltafen.fitness.modules.progress.cell.ProgressionMeasurementCell
import com.seltafen.fitness.modules.progress.viewmodel.HomeProgressionViewModel
import com.seltafen.fitness.ui.core.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Every tracked measurement with its first and latest value, read from the plan's measurement aggregate. */
abstract class AbstractMeasurementProgressionListFragment<VB : ViewBinding> : BaseFragment<HomeProgressionViewModel, VB>() {

    override val viewModel: HomeProgressionViewModel by viewModel()

    override fun onPreparationFinished(view: View) {
        super.onPreparationFinished(view)
        viewModel.mMeasurementListLive.observe(viewLifecycleOwner) { onMeasurementValue(it.peekContent()) }
        viewModel.mPlanLive.observe(viewLifecycleOwner) { }   // the plan's arrival starts the aggregate reads
        viewModel.observePlanLiveData()
    }

    abstract fun onMeasurementValue(measurements: List<ProgressionMeasurementCell>)
}
