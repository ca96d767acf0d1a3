package com.seltafen.fitness.modules.checkin.view

import androidx.viewbinding.ViewBinding
import com.seltafen.fitness.modules.checkin.viewmodel.SelectCheckInViewModel
import com.seltafen.fitness.ui.core.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The check-in dates to pick the two compared ones from ([SelectCheckInViewModel]). */
abstract class AbstractSelectCheckInFragment<VB : ViewBinding> : BaseFragment<SelectCheckInViewModel, VB>() {

    override val viewModel: SelectCheckInViewModel by viewModel()
}
