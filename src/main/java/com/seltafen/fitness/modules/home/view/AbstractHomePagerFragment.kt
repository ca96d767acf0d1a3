package com.seltafen.fitness.modules.home.view

import androidx.viewbinding.ViewBinding
import com.seltafen.fitness.modules.home.viewmodel.HomeActivityViewModel
import com.seltafen.fitness.ui.core.BaseFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/** The home tab's day pager: it shares the home screen's view model (the plan, its days and dots, the notices). */
abstract class AbstractHomePagerFragment<T : ViewBinding> : BaseFragment<HomeActivityViewModel, T>() {

    override val viewModel: HomeActivityViewModel by sharedViewModel()

    /** Loads what the pager shows; the plan comes through the shared view model. */
    abstract fun getPlanData()
}
