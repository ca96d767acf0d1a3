package com.seltafen.fitness.modules.profile.view.userprofilefragments

import android.view.View
import androidx.viewbinding.ViewBinding
import com.seltafen.fitness.modules.progress.viewmodel.TrackMeasurementViewModel
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The measurements to track and their order ([TrackMeasurementViewModel]). */
abstract class AbstractTrackMeasurementFragment<VB : ViewBinding> : BaseFragment<TrackMeasurementViewModel, VB>() {

    override val viewModel: TrackMeasurementViewModel by viewModel()

    override fun onPreparationFinished(view: View) {
        super.onPreparationFinished(view)
        viewModel.getTrackMeasurementList().observe(viewLifecycleOwner) { onGetTrackMeasurementListResponse(it) }
    }

    abstract fun onGetTrackMeasurementListResponse(list: List<Cell>)
}
