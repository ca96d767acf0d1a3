package com.seltafen.fitness.modules.checkin.view

import androidx.viewbinding.ViewBinding
import com.seltafen.fitness.modules.checkin.viewmodel.AddCheckInViewModel
import com.seltafen.fitness.ui.core.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/** A new check-in: its photos, measurements and answers, saved by [AddCheckInViewModel]. */
abstract class AbstractAddCheckInFragment<VB : ViewBinding> : BaseFragment<AddCheckInViewModel, VB>() {

    override val viewModel: AddCheckInViewModel by viewModel()
}
