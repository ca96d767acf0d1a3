package com.seltafen.fitness.modules.progress.view

import androidx.viewbinding.ViewBinding
import com.seltafen.fitness.modules.progress.viewmodel.StatsViewModel
import com.seltafen.fitness.ui.core.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/** A trends page: the cards of one week or month ([StatsViewModel]). */
abstract class AbstractStatsFragment<VB : ViewBinding> : BaseFragment<StatsViewModel, VB>() {

    override val viewModel: StatsViewModel by viewModel()
}
