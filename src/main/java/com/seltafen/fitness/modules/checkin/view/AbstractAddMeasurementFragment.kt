package com.seltafen.fitness.modules.checkin.view

import androidx.viewbinding.ViewBinding
import com.seltafen.fitness.modules.checkin.viewmodel.AddMeasurementViewModel
import com.seltafen.fitness.ui.core.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/** A measurement entry on a date, saved or deleted by [AddMeasurementViewModel]. */
abstract class AbstractAddMeasurementFragment<VB : ViewBinding> : BaseFragment<AddMeasurementViewModel, VB>() {

    override val viewModel: AddMeasurementViewModel by viewModel()
}
