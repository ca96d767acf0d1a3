package com.seltafen.fitness.modules.checkin.view

import androidx.viewbinding.ViewBinding
import com.seltafen.fitness.modules.checkin.viewmodel.CheckInShareViewModel
import com.seltafen.fitness.ui.core.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/** A before/after picture to share, with a measurement laid over it ([CheckInShareViewModel]). */
abstract class AbstractCheckInShareFragment<VB : ViewBinding> : BaseFragment<CheckInShareViewModel, VB>() {

    override val viewModel: CheckInShareViewModel by viewModel()
}
